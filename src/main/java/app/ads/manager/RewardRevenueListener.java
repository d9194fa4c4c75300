/*
 * Logs each paid-revenue callback for rewarded ads to AnalyticsTracker as "adsdk_revenue", with
 * type "reward" and the placement passed through unchanged.
 */
package app.ads.manager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.analytics.AnalyticsTracker;

public class RewardRevenueListener implements MaxAdRevenueListener {
    /**
     * The manager argument is not kept, so the listener holds no state.
     */
    public RewardRevenueListener(RewardAdManager rewardAdManager) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AnalyticsTracker.getInstance()
                .logAdRevenue("adsdk_revenue",
                        "YOUR_REWARDED_AD_UNIT_ID",
                        maxAd.getNetworkPlacement(),
                        maxAd.getNetworkName(),
                        maxAd.getPlacement(),
                        "reward",
                        maxAd.getRevenue());
    }
}
