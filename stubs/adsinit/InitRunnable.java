// Stand-in for the ad SDK's start-up task: initialises on whatever thread runs it.
package adsinit;

import android.content.Context;

public class InitRunnable implements Runnable {
    private final MobileAdsInitializer init;
    private final Context context;

    public InitRunnable(MobileAdsInitializer init, Context context, int kind) {
        this.init = init;
        this.context = context;
    }

    @Override
    public void run() {
        init.initializeNow(context);
    }
}
