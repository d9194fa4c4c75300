package app.ads.manager;

/**
 * The ad switches of the server's ad config (AdConfigConsumer fills them at start) and the
 * state of ads on screen.
 */
public class AdConfig2 {
    public static boolean initialized;
    public static boolean noAds;
    public static boolean adShowing;
    /** Seconds between two interstitials. */
    public static int interval;
    public static int interstitialInterval;

    public static boolean bannerDisabled;
    public static boolean interstitialDisabled;
    public static boolean mrecDisabled;
    public static boolean paintBackDisabled;
    public static boolean rewardedDisabled;

    public static boolean ad12Closed;
    public static boolean isAd12Close;
    public static boolean bannerNativeAdClose;
    public static boolean isBannerNativeAdClose;
    public static boolean libraryInterstitialAdClose;
    public static boolean isLibraryInterstitialAdClose;
    public static boolean libraryNativeAdClose;
    public static boolean isLibraryNativeAdClose;
    public static boolean libraryRewardAdClose;
    public static boolean isLibraryRewardAdClose;
    public static boolean paintBackAdClose;
    public static boolean isPaintBackAdClose;
    public static boolean paintBannerAdClose;
    public static boolean isPaintBannerAdClose;
}
