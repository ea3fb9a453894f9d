package helpers;

import android.util.Log;

import consent.ConsentInfo;

/** Consent request failed: logged, the app goes on without ads. */
public class CallbackHelper implements ConsentInfo.FailureListener {
    @Override
    public void onConsentInfoUpdateFailure(String message) {
        Log.w("Consent", message);
    }
}
