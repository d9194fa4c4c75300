package app.analytics;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loaded native ads waiting to be shown in the picture lists, oldest first.
 */
public class NativeAdCache {
    public static final ConcurrentLinkedQueue<NativeAd> adQueue = new ConcurrentLinkedQueue<>();

    /** Takes the oldest loaded ad, or null when none is waiting. */
    public static NativeAd pollAd() {
        return adQueue.poll();
    }
}
