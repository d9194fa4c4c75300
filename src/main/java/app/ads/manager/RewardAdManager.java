/*
 * Holds the rewarded-ad failure counter that RewardAdListener reads and writes, and wraps rewarded
 * load requests and show reports with analytics logging.
 */
package app.ads.manager;

import com.applovin.mediation.ads.MaxRewardedAd;

import app.analytics.AnalyticsTracker;

public class RewardAdManager {
    public int failureCount;

    public final void loadReward(MaxRewardedAd maxRewardedAd) {
        // A null ad skips loadAd, but the request is still logged.
        if (maxRewardedAd != null) {
            maxRewardedAd.loadAd();
        }
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_request", "YOUR_REWARDED_AD_UNIT_ID", "", "", "", "reward", 0.0);
    }

    public static void reportShow(String str) {
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_show", "YOUR_REWARDED_AD_UNIT_ID", "", "", str, "reward", 0.0);
    }
}
