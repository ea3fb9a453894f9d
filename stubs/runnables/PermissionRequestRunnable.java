// Stand-in for the compat library's pre-API 23 permission request: reports the platform's
// current grants to the activity's result callback.
package runnables;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequestRunnable implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public PermissionRequestRunnable(String[] permissions, Activity activity, int requestCode, int kind) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * The compat library calls back only if the activity implements the result callback; this stub
     * casts unchecked, so other activities throw.
     */
    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = activity.getPackageManager()
                    .checkPermission(permissions[i], activity.getPackageName());
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
