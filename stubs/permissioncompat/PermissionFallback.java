// Stand-in for the compat library's result callback, used below API 23.
package permissioncompat;

public interface PermissionFallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
