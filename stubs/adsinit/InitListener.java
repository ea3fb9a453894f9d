// Stand-in for the ad SDK's initialisation listener.
package adsinit;

public class InitListener {
    public InitListener(MobileAdsInitializer init) {
    }
}
