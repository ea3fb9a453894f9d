// Stand-in for the ad SDK's flag loader: there are no remote flags to load.
package adsconfig;

import android.content.Context;

public class AdsInitializer {
    public static final String bgInitFlag = "gads:init:init_on_bg_thread";

    public static void initialize(Context context) {
    }
}
