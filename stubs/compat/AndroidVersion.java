// Stand-in for the compat library's version check: asks the platform.
package compat;

import android.os.Build;

public class AndroidVersion {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
