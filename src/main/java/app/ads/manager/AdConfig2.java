package app.ads.manager;

/**
 * The ad switches of the server's ad config (AdConfigConsumer fills them at start) and the
 * state of ads on screen.
 */
public class AdConfig2 {
    public static boolean initialized;
    public static boolean noAds;
    public static boolean adShowing;
    /** Seconds between two interstitials (the "interval" of ad 1's config). */
    public static int interstitialInterval;

    /** Ad 5, the paint screen's banner. */
    public static boolean bannerDisabled;
    /** Ad 1, the library's interstitials. */
    public static boolean interstitialDisabled;
    public static boolean mrecDisabled;
    /** Ad 7, the ad on leaving the paint screen. */
    public static boolean paintBackDisabled;
    /** Ad 2, the library's rewarded ads. */
    public static boolean rewardedDisabled;

    public static boolean ad12Closed;
    public static boolean isAd12Close;
    public static boolean bannerNativeAdClose;
    public static boolean isBannerNativeAdClose;
    public static boolean libraryNativeAdClose;
    public static boolean isLibraryNativeAdClose;
}
