package ads.callback;

/**
 * Common parent of the banner, interstitial and legacy ad listeners. It declares no callbacks of
 * its own.
 */
public interface AdListener {
}
