/*
 * Thin wrappers over the platform's runtime permission calls for location; both calls exist only
 * from API level 23.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public class PermissionHelper {
    /** The platform's check of fine location: 0 when granted. */
    public static int checkLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermissions(Activity activity, String[] permissions) {
        // Request code 1 comes back to the activity's onRequestPermissionsResult, whatever
        // permissions the array holds.
        activity.requestPermissions(permissions, 1);
    }
}
