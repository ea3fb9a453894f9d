// Stand-in for the ad SDK's start-up flags: both off, so initialisation runs on the calling thread.
package adsconfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdFlags {
    public static final AtomicBoolean bgThreadInit = new AtomicBoolean(false);
    public static final AtomicBoolean threadPoolInit = new AtomicBoolean(false);
}
