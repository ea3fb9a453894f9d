// Stand-in for the ad SDK's configuration callback: nothing is configured remotely.
package adsconfig;

public class ConfigCallback {
}
