// Stand-in for the ad SDK's executors: the platform's AsyncTask executors.
package adsconfig;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class ExecutorHolder {
    public static final Executor bgExecutor = AsyncTask.SERIAL_EXECUTOR;
    public static final Executor poolExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
}
