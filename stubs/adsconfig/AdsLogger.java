// Stand-in for the ad SDK's logger: writes to the Android log.
package adsconfig;

import android.util.Log;

public class AdsLogger {
    public static void error(String message, Throwable t) { Log.e("Ads", message, t); }

    public static void info(String message) { Log.i("Ads", message); }
}
