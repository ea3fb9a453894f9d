/*
 * Handles each button of the new main screen, chosen by an index fixed at construction. Some cases
 * start activities with a request code, which comes back to the activity's onActivityResult;
 * others build text from the activity's public fields and send it to the clipboard or to a share
 * chooser. Those fields (coordinates, address, shareOption, copyOption, customMessage) are read at
 * click time, so a click uses the latest values. ConverterClickListener also uses the static copy
 * and share helpers.
 */
package helpers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cysavik.latitudelongitude.CoordinateConverterActivity;
import com.cysavik.latitudelongitude.LatitudeNewMainActivity;
import com.cysavik.latitudelongitude.LatitudeSettingsActivity;
import com.cysavik.latitudelongitude.LoadLatitudeActivity;
import com.cysavik.latitudelongitude.PermissionActivity;
import com.cysavik.latitudelongitude.SearchLatitudeLongitudeActivity;

/**
 * One listener class for the new main screen's buttons; the number says which button it serves.
 */
public class MainClickListener implements View.OnClickListener {
    private final LatitudeNewMainActivity activity;
    /**
     * Cases 0 to 11 are handled; with any other value a click does nothing.
     */
    private final int button;

    public MainClickListener(LatitudeNewMainActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        switch (button) {
            case 0:
                // The flag is set first so it is already true while startLocationUpdates runs.
                activity.updatesEnabled = true;
                activity.startLocationUpdates();
                break;
            case 1:
                open("market://details?id=" + activity.getPackageName());
                break;
            case 2:
                share(activity, shareBody(), activity.customMessage.equals("") ? "I am at" : activity.customMessage);
                break;
            case 3:
                PermissionHelper.requestLocationPermissions(activity, LatitudeNewMainActivity.locationPermissions);
                break;
            case 4:
                // Built from the text on screen, so what gets copied is in whatever coordinate
                // format the screen shows. Option "1" copies the coordinates, "2" the address, and
                // any other value both on two lines, e.g. "12.5,77.25\nMain St".
                String coordinates = activity.latitudeText.getText() + "," + activity.longitudeText.getText();
                if (activity.copyOption.equals("1")) {
                    copy(activity, coordinates);
                } else if (activity.copyOption.equals("2")) {
                    copy(activity, activity.lastCopiedAddress);
                } else {
                    copy(activity, coordinates + "\n" + activity.lastCopiedAddress);
                }
                break;
            case 5:
                // The converter cases send the pair joined by ", " together with the last address;
                // only the title and the source text views differ.
                convert("Decimal Degrees", activity.latitudeText.getText() + ", " + activity.longitudeText.getText());
                break;
            case 6:
                convert("Degrees Minutes Seconds", activity.dmsLatitudeText.getText() + ", " + activity.dmsLongitudeText.getText());
                break;
            case 7:
                // Search and saved places both use request code 1, since both return the same
                // Latitude, Longitude and Address extras.
                activity.startActivityForResult(new Intent(activity, SearchLatitudeLongitudeActivity.class), 1);
                break;
            case 8:
                activity.startActivityForResult(new Intent(activity, LatitudeSettingsActivity.class), 0);
                break;
            case 9:
                // Started without a request code, so no result comes back to this screen.
                activity.startActivity(new Intent(activity, PermissionActivity.class));
                break;
            case 10:
                activity.startActivityForResult(new Intent(activity, LoadLatitudeActivity.class), 1);
                break;
            case 11:
                open("https://location-share.example");
                break;
        }
    }

    /**
     * Any exception from startActivity, such as no app that can handle the URI, becomes a toast
     * instead of a crash.
     */
    private void open(String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "An error has occurred, sorry for the inconveniences.", Toast.LENGTH_LONG).show();
        }
    }

    private void convert(String title, String latLong) {
        // The address sent is always the last one stored on the activity, whatever format the
        // title names.
        Intent intent = new Intent(activity, CoordinateConverterActivity.class);
        intent.putExtra("com.latitudelongitude.gpscoordinates.Title", title);
        intent.putExtra("com.latitudelongitude.gpscoordinates.Address", activity.lastCopiedAddress);
        intent.putExtra("com.latitudelongitude.gpscoordinates.LatLong", latLong);
        activity.startActivity(intent);
    }

    /** The share text as the map screen's btnShare builds it, for the share option "1" to "7". */
    private String shareBody() {
        // The link uses the activity's latitude and longitude fields, not the text shown on
        // screen.
        String mapsLink = "https://location-share.example/my-location.php?lat=" + activity.latitude + "&lng=" + activity.longitude;
        String coordinates = "Lat: " + activity.latitude + ", " + "Lng: " + activity.longitude;
        String address = activity.lastCopiedAddress;
        // With the message "Meet me" the body starts "Meet me: \n"; with no message nothing is put
        // in front.
        String body = activity.customMessage.equals("") ? "" : activity.customMessage + ": " + "\n";
        // Option "7", and any unset or unknown value, takes the default with all three parts:
        // address, then coordinates, then the link.
        switch (activity.shareOption) {
            case "1": return body + mapsLink;
            case "2": return body + coordinates;
            case "3": return body + address;
            case "4": return body + address + "\n" + mapsLink;
            case "5": return body + address + "\n" + coordinates;
            case "6": return body + coordinates + "\n" + mapsLink;
            default: return body + address + "\n" + coordinates + "\n" + mapsLink;
        }
    }

    static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's description; only the text is pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("text label", text));
        Toast.makeText(context.getApplicationContext(), "" + text + " is copied to clipboard, you can paste anywhere you want", Toast.LENGTH_LONG).show();
    }

    static void share(Context context, String text, String subject) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser wraps the send intent, so the user picks the target app each time.
        context.startActivity(Intent.createChooser(share, "Share via"));
    }
}
