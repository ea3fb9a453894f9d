// Stand-in for the ad SDK's flag values: every flag off.
package adsinit;

import java.util.Collections;
import java.util.Map;

import adsconfig.AdsInitializer;

public class AdSettings {
    public static final AdSettings instance = new AdSettings();
    public final Map<String, Boolean> flagValues =
            Collections.singletonMap(AdsInitializer.bgInitFlag, false);
}
