/*
 * Handles AppLovin MAX interstitial callbacks. It logs each stage (fill, display, click) to
 * AnalyticsTracker, reloads the ad after it closes, and retries failed loads or displays after a
 * delay that grows with the failure count kept on the shared InterstitialAdManager. A placement
 * containing "rewarded_2_interstitial_" marks an interstitial shown in a rewarded slot: the prefix
 * is stripped, the type is logged as "reward", and closing or failing to display posts an
 * AdRewardEvent on the default EventBus. A successful load resets the failure count, so backoff
 * starts again from the shortest delay.
 */
package app.ads.manager;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import app.event.AdDisplayedEvent;
import app.event.AdRewardEvent;

/**
 * One instance serves one MaxInterstitialAd. The manager is held to share failureCount and to
 * issue reloads through loadInterstitial, which also logs a request event.
 */
public class InterstitialAdListener implements MaxAdListener {
    public final InterstitialAdManager manager;
    public final MaxInterstitialAd interstitialAd;

    public InterstitialAdListener(InterstitialAdManager interstitialAdManager, MaxInterstitialAd maxInterstitialAd) {
        this.manager = interstitialAdManager;
        this.interstitialAd = maxInterstitialAd;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AppLog.d("InterstitialAdManager-cm", "onAdClicked-interstitialAd  " + maxAd.getAdUnitId());
        String placement = maxAd.getPlacement();
        String type = "interstitial";
        // Placement is read again from maxAd here, so the check sees the unstripped value. For
        // example, an ad with placement "rewarded_2_interstitial_home" is logged with placement
        // "home" and type "reward".
        if (maxAd.getPlacement().contains("rewarded_2_interstitial_")) {
            placement = placement.replace("rewarded_2_interstitial_", "");
            type = "reward";
        }
        String str = placement;
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_click", "YOUR_INTERSTITIAL_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), str, type, 0.0);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppLog.d("InterstitialAdManager-cm", "onAdDisplayFailed-interstitialAd  " + maxAd.getAdUnitId());
        if (maxAd.getPlacement().contains("rewarded_2_interstitial_")) {
            // The placement is posted with its prefix still attached, unlike onAdHidden, which
            // strips it first.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdRewardEvent(maxAd.getAdUnitId(), maxAd.getPlacement(), maxAd.getNetworkName()));
        }
        InterstitialAdManager interstitialAdManager = this.manager;
        int i = interstitialAdManager.failureCount + 1;
        interstitialAdManager.failureCount = i;
        // Retry with exponential backoff, capped at 64 seconds
        Handler handler = new Handler();
        // The delay is 2 raised to min(6, failureCount) seconds: the first failure waits 2 s, the
        // third 8 s, and the sixth and later 64 s. new Handler() binds to the looper of the
        // calling thread, so the reload runs on that thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener.this.manager.loadInterstitial(InterstitialAdListener.this.interstitialAd);
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) Math.min(6, i))));
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AppLog.d("InterstitialAdManager-cm", "onAdDisplayed-interstitialAd  " + maxAd.getAdUnitId());
        String placement = maxAd.getPlacement();
        String type = "interstitial";
        if (maxAd.getPlacement().contains("rewarded_2_interstitial_")) {
            placement = placement.replace("rewarded_2_interstitial_", "");
            type = "reward";
        }
        String str = placement;
        // Unlike the click log, this one carries the ad's reported revenue instead of zero.
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_displayed", "YOUR_INTERSTITIAL_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), str, type, maxAd.getRevenue());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdDisplayedEvent(maxAd.getAdUnitId(), maxAd.getNetworkName(), maxAd.getNetworkPlacement()));
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        if (maxAd.getPlacement().contains("rewarded_2_interstitial_")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AdRewardEvent(maxAd.getAdUnitId(), maxAd.getPlacement().replaceAll("rewarded_2_interstitial_", ""), maxAd.getNetworkName()));
        }
        // Stores the moment the ad closed under this key in SpUtil, overwriting any earlier value.
        SpUtil.getInstance().putLong("enter_draw_pic_page_latest_time", System.currentTimeMillis());
        AppLog.d("InterstitialAdManager-cm", "onAdHidden-interstitialAd -   " + maxAd.getAdUnitId() + maxAd.getPlacement());
        // Reloads immediately, with no backoff, and leaves failureCount as it is.
        this.manager.loadInterstitial(this.interstitialAd);
    }

    @Override
    public void onAdLoadFailed(String str, MaxError maxError) {
        AppLog.d("InterstitialAdManager-cm", "onAdLoadFailed-interstitialAd  " + str);
        AppLog.d("InterstitialAdManager-cm", "onAdLoadFailed:" + maxError.getMessage());
        InterstitialAdManager interstitialAdManager = this.manager;
        int i = interstitialAdManager.failureCount + 1;
        interstitialAdManager.failureCount = i;
        // Retry with exponential backoff, capped at 64 seconds
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener.this.manager.loadInterstitial(InterstitialAdListener.this.interstitialAd);
            }
        }, TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) Math.min(6, i))));
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_filled", "YOUR_INTERSTITIAL_AD_UNIT_ID", maxAd.getNetworkPlacement(), maxAd.getNetworkName(), maxAd.getPlacement(), "interstitial", 0.0);
        AppLog.d("InterstitialAdManager-cm", "onAdLoaded,-interstitialAd-NetworkName:" + maxAd.getNetworkName());
        AppLog.d("InterstitialAdManager-cm", "onAdLoaded,-interstitialAd  " + maxAd.getAdUnitId());
        // Resetting here means the next failure waits 2 s again instead of continuing the earlier
        // backoff.
        this.manager.failureCount = 0;
    }
}
