package helpers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.cysavik.latitudelongitude.LatitudeNewMainActivity;

/** The "GPS is disabled" dialog's settings button: opens the location settings for result 4. */
public class GpsSettingsListener implements DialogInterface.OnClickListener {
    private final LatitudeNewMainActivity activity;

    public GpsSettingsListener(LatitudeNewMainActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4);
    }
}
