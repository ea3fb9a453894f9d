/*
 * Reads the current label of the activity's copy or share button at click time and passes it to
 * the static copy or share helper of MainClickListener. Any action value other than 0 takes the
 * share branch.
 */
package helpers;

import android.view.View;

import com.cysavik.latitudelongitude.CoordinateConverterActivity;

/** The converter dialog's buttons: 0 copies the copy button's text, 1 shares the share button's. */
public class ConverterClickListener implements View.OnClickListener {
    private final CoordinateConverterActivity activity;
    private final int action;

    public ConverterClickListener(CoordinateConverterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            MainClickListener.copy(activity, activity.copyButton.getText().toString());
        } else {
            // The activity's title becomes the share subject.
            MainClickListener.share(activity, activity.shareButton.getText().toString(), activity.getTitle().toString());
        }
    }
}
