// Stand-in for the compat library's permission request: the platform's own request.
package permissioncompat;

import android.app.Activity;

public class PermissionCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
