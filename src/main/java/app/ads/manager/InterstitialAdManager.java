/*
 * Holds the interstitial failure counter that InterstitialAdListener increments and resets, and
 * wraps load requests and show reports with analytics logging.
 */
package app.ads.manager;

import com.applovin.mediation.ads.MaxInterstitialAd;

import app.analytics.AnalyticsTracker;

public class InterstitialAdManager {
    public int failureCount;

    public final void loadInterstitial(MaxInterstitialAd maxInterstitialAd) {
        // With a null ad nothing is loaded, but the request event is still logged.
        if (maxInterstitialAd != null) {
            maxInterstitialAd.loadAd();
        }
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_request", "YOUR_INTERSTITIAL_AD_UNIT_ID", "", "", "", "interstitial", 0.0);
    }

    public static void reportShow(String str) {
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_show", "YOUR_INTERSTITIAL_AD_UNIT_ID", "", "", str, "interstitial", 0.0);
    }
}
