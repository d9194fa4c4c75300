/*
 * Handles AppLovin MAX rewarded-ad callbacks. It logs fill, display and click events with type
 * "reward", reloads the ad once it closes, and retries failed loads after a delay that grows with
 * the failure count held on the shared RewardAdManager. A granted reward and a display failure
 * both post an AdRewardEvent on the default EventBus. A successful load sets the failure count
 * back to zero.
 */
package app.ads.manager;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.base.lib.utils.AppLog;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.event.AdRewardEvent;

/**
 * Bound to one MaxRewardedAd. Every reload goes through the manager's loadReward, which also logs
 * a request event.
 */
public class RewardAdListener implements MaxRewardedAdListener {
    public final RewardAdManager manager;
    public final MaxRewardedAd rewardedAd;

    public RewardAdListener(RewardAdManager rewardAdManager, MaxRewardedAd maxRewardedAd) {
        this.manager = rewardAdManager;
        this.rewardedAd = maxRewardedAd;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AppLog.d("RewardAdManager-cm", "onAdClicked-Reward  " + maxAd.getAdUnitId());
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_click", "YOUR_REWARDED_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), maxAd.getPlacement(), "reward", 0.0);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AppLog.d("RewardAdManager-cm", "onAdDisplayed-Reward  " + maxAd.getAdUnitId() + maxAd.getNetworkName());
        // Revenue is logged as 0.0 here; paid amounts are logged by onAdRevenuePaid in
        // RewardRevenueListener.
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_displayed", "YOUR_REWARDED_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), maxAd.getPlacement(), "reward", 0.0);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        AppLog.d("RewardAdManager-cm", "onAdHidden-Reward  " + maxAd.getAdUnitId() + maxAd.getNetworkName());
        // Reloads right away with no delay and leaves failureCount unchanged.
        this.manager.loadReward(this.rewardedAd);
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AppLog.d("RewardAdManager-cm", "onAdLoadFailed-Reward  " + str + "  " + maxError.getMessage());
        RewardAdManager rewardAdManager = this.manager;
        int i = rewardAdManager.failureCount + 1;
        rewardAdManager.failureCount = i;
        // Retry with exponential backoff, capped at 64 seconds
        Handler handler = new Handler();
        // The delay is 2 to the power min(6, failureCount) seconds, taken after the increment: 1
        // failure gives 2 s, 4 gives 16 s, and 6 or more gives 64 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardAdListener.this.manager.loadReward(RewardAdListener.this.rewardedAd);
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) Math.min(6, i))));
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppLog.d("RewardAdManager-cm", "onAdLoaded-Reward  " + maxAd.getAdUnitId());
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_filled", "YOUR_REWARDED_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), maxAd.getPlacement(), "reward", 0.0);
        // Resets the backoff so that the next failure starts again at 2 s.
        this.manager.failureCount = 0;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppLog.d("RewardAdManager-cm", "onAdDisplayFailed-Reward  " + maxAd.getAdUnitId());
        // Posts the same event, built from the same fields, as onUserRewarded, so a subscriber
        // receives an AdRewardEvent even when the ad could not be shown.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdRewardEvent(maxAd.getAdUnitId(), maxAd.getPlacement(), maxAd.getNetworkName()));
        // failureCount is read here but not incremented. The delay is therefore 1 s when the count
        // is 0, and it stays the same across repeated display failures.
        long millis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) Math.min(6, this.manager.failureCount)));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RewardAdListener.this.manager.loadReward(RewardAdListener.this.rewardedAd);
            }
        }, millis);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        AppLog.d("RewardAdManager-cm", "onUserRewarded-Reward  " + maxAd.getAdUnitId() + maxAd.getNetworkName() + "    " + maxAd.toString() + "_" + maxReward.toString());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdRewardEvent(maxAd.getAdUnitId(), maxAd.getPlacement(), maxAd.getNetworkName()));
    }
}
