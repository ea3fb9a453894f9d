/*
 * Starts mobile ads on the main screen when a consent update succeeds and the activity's adConfig
 * reports that ads may be requested; otherwise the success callback does nothing.
 */
package helpers;

import com.cysavik.latitudelongitude.LatitudeNewMainActivity;

import consent.ConsentInfo;

/** Consent answered: ads start once the consent allows them. */
public class RequestListener implements ConsentInfo.SuccessListener {
    private final LatitudeNewMainActivity activity;

    public RequestListener(LatitudeNewMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Checked inside the callback, so the consent state that was just updated decides.
        if (activity.adConfig.canRequestAds()) {
            activity.initMobileAds();
        }
    }
}
