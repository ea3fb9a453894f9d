// Stand-in for the ad SDK's initializer: no ad service is reached; initialising only marks it done.
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import adsconfig.ConfigCallback;

public class MobileAdsInitializer {
    private static final MobileAdsInitializer instance = new MobileAdsInitializer();

    public final Object initLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public SettingManager settingManager;

    public static MobileAdsInitializer getInstance() {
        return instance;
    }

    public void ensureSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /**
     * Ignores the context and reaches no ad service, unlike the SDK's real start-up; it only marks
     * initialized under initLock.
     */
    public void initializeNow(Context context) {
        synchronized (initLock) {
            initializing = false;
            initialized = true;
        }
    }

    public static class SettingManager {
        public void addInitListener(InitListener listener) {
        }

        public void setConfigCallback(ConfigCallback callback) {
        }
    }
}
