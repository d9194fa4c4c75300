/*
 * Once the AppLovin SDK has initialized, starts ad loading on the activity in a fixed order: the
 * interstitial, then a rewarded ad managed by a new RewardAdManager, then the MREC.
 */
package app.billing.paint;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads.manager.RewardAdListener;
import app.ads.manager.RewardAdManager;
import app.ads.manager.RewardRevenueListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final BottomTabActivity activity;

    public SdkInitCallback(BottomTabActivity bottomTabActivity) {
        this.activity = bottomTabActivity;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        try {
            final BottomTabActivity bottomTabActivity = activity;
            // Any exception in these steps is swallowed and stops the steps after it, so a
            // throwing loadInterstitialAd skips both the rewarded and the MREC ads.
            bottomTabActivity.loadInterstitialAd();
            final RewardAdManager rewardAdManager;
            rewardAdManager = new RewardAdManager();
            MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", bottomTabActivity);
            // Both listeners are attached before loadReward so that load and revenue callbacks
            // reach the manager.
            rewardedAd.setRevenueListener(new RewardRevenueListener(rewardAdManager));
            rewardedAd.setListener(new RewardAdListener(rewardAdManager, rewardedAd));

            rewardAdManager.loadReward(rewardedAd);
            bottomTabActivity.rewardedAd = rewardedAd;
            bottomTabActivity.loadMrecAd();
        } catch (Exception e) {
        }
    }
}
