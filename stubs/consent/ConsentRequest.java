// Stand-in for the consent SDK's update request: with no consent service to ask, the request
// succeeds with ads allowed and runs the success listener.
package consent;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

public class ConsentRequest implements Runnable {
    private final ComponentRegistry registry;
    private final ConsentInfo.SuccessListener successListener;

    public ConsentRequest(ComponentRegistry registry, Activity activity, ConsentRequestParameters parameters,
                          ConsentInfo.SuccessListener successListener,
                          ConsentInfo.FailureListener failureListener) {
        this.registry = registry;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        ConsentInfo info = (ConsentInfo) registry.consentInfoHolder.get();
        synchronized (info.lock) {
            info.requestPending = false;
            info.canRequestAds = true;
        }
        successListener.onConsentInfoUpdateSuccess();
    }
}
