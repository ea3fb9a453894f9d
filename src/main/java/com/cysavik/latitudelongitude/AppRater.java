/*
 * Counts app launches in the private preferences file "apprater" and, once the count reaches the
 * threshold, shows the rating dialog on each later launch. The count lives under launch_count and
 * the stop flag under dontshowagain. Rate and No thanks set the flag; Later has no listener, so
 * the dialog only closes and comes back on the next launch.
 */
package com.cysavik.latitudelongitude;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from the 7th on, asks for a rating until the user rates or declines.
 */
public class AppRater {
    /**
     * Compared with the count after it is incremented, so the 7th call is the first to prompt: the
     * 6th call stores 6 and returns.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // This return comes before the increment, so the count stops growing once the flag is set.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        // commit() writes synchronously, so the new count is stored before the dialog can show.
        prefs.edit().putInt("launch_count", launchCount).commit();
        if (launchCount < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate " + context.getString(R.string.app_name))
                .setMessage("If you enjoy using " + context.getString(R.string.app_name)
                        + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag is committed before the store intent starts, so the prompt
                        // stays off even if startActivity then throws.
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                    }
                })
                .show();
    }
}
