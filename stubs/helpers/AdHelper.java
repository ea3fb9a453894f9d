// Stand-in for the app's interstitial ad helper: ad services are not rebuilt, so it loads nothing.
package helpers;

import android.app.Activity;

public class AdHelper {
    public AdHelper(Activity activity) {
    }

    public void load() {
    }
}
