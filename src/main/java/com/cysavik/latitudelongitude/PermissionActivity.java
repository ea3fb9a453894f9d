/*
 * Gate for location permission: when coarse location is already granted, it starts
 * GpsCoordinatesActivity at once; otherwise it requests the permission and waits. The request path
 * first checks the permission names and filters out POST_NOTIFICATIONS on releases before API 33.
 * It then asks through requestPermissions on API 23 and later. onRequestPermissionsResult matches
 * the same request code and opens GpsCoordinatesActivity only when the first result is a grant. A
 * denial leaves this activity showing its own layout.
 */
package com.cysavik.latitudelongitude;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.os.BuildCompat;

import runnables.PermissionRequestRunnable;

import java.util.Arrays;
import java.util.HashSet;

public class PermissionActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permission);
        if (PermissionChecker.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
            String nonGrantableSkipMsg =
                    "Permission request for permissions " +
                            Arrays.toString(permissions) +
                            " must not contain null or empty values";
            HashSet<Integer> nonGrantedIndexes =
                    new HashSet<>();
            int nonGrantableCount = 0;
            // Null or empty permission names are rejected outright. POST_NOTIFICATIONS is dropped
            // when BuildCompat.isAtLeastT() is false.
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.isEmpty(permissions[i])) {
                    throw new IllegalArgumentException(nonGrantableSkipMsg);
                }
                if (!BuildCompat.isAtLeastT() &&
                        TextUtils.equals(permissions[i],
                                Manifest.permission.POST_NOTIFICATIONS)) {
                    nonGrantedIndexes.add(i);
                }
            }
            nonGrantableCount = nonGrantedIndexes.size();
            String[] grantableRequestPermissions = permissions;
            // If filtering removed all permissions, the method returns without asking.
            int grantableCount = nonGrantableCount > 0 ? permissions.length -
                    nonGrantableCount : permissions.length;
            if (nonGrantableCount > 0) {
                if (grantableCount == 0) {
                    return;
                }

                // Copies the remaining names in their original order, skipping the filtered
                // indexes.
                grantableRequestPermissions = new String[grantableCount];
                int requestPos = 0;
                for (int i = 0; i < permissions.length; i++) {
                    if (!nonGrantedIndexes.contains(i)) {
                        grantableRequestPermissions[requestPos++] =
                                permissions[i];
                    }
                }
            }
            int requestCode = 1337;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(permissions, requestCode);
            } else if (this instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                // Below API 23, the request is posted to the main looper as a
                // PermissionRequestRunnable that carries the filtered names.
                new Handler(Looper.getMainLooper()).post(new PermissionRequestRunnable(grantableRequestPermissions,
                        this, requestCode, 4));
            }
            return;
        } else {
            Intent i = new Intent(this, com.cysavik.latitudelongitude.GpsCoordinatesActivity.class);
            this.startActivity(i);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1337) {
            // Only the first result is checked, which matches the single permission requested.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(this, com.cysavik.latitudelongitude.GpsCoordinatesActivity.class);
                this.startActivity(i);
            }
        }
    }

}
