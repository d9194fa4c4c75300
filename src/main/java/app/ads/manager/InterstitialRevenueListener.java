/*
 * Logs each paid-revenue callback for interstitial ads to AnalyticsTracker as "adsdk_revenue",
 * together with the ad's revenue value.
 */
package app.ads.manager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.base.lib.utils.AppLog;

import app.analytics.AnalyticsTracker;

public class InterstitialRevenueListener implements MaxAdRevenueListener {
    public final InterstitialAdManager manager;

    public InterstitialRevenueListener(InterstitialAdManager interstitialAdManager) {
        this.manager = interstitialAdManager;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AppLog.d("InterstitialAdManager-cm", "onAdRevenuePaid-interstitialAd  " + maxAd.getAdUnitId());
        String placement = maxAd.getPlacement();
        String type = "interstitial";
        // Same prefix rule as InterstitialAdListener: a placement containing
        // "rewarded_2_interstitial_" loses that prefix and is logged with type "reward"; otherwise
        // the type stays "interstitial".
        if (maxAd.getPlacement().contains("rewarded_2_interstitial_")) {
            placement = placement.replace("rewarded_2_interstitial_", "");
            type = "reward";
        }
        String str = placement;
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_revenue", "YOUR_INTERSTITIAL_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), str, type, maxAd.getRevenue());
    }
}
