// Stand-in for the consent SDK's consent information: no consent service is reached.
package consent;

public class ConsentInfo {
    public interface SuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener {
        void onConsentInfoUpdateFailure(String message);
    }

    public final Object lock = new Object();
    public final ComponentRegistry registry;
    public boolean requestPending;
    /**
     * Only ConsentRequest.run sets this true here; no stored consent is read.
     */
    boolean canRequestAds;

    ConsentInfo(ComponentRegistry registry) {
        this.registry = registry;
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return canRequestAds;
        }
    }
}
