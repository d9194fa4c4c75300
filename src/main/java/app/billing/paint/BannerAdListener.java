/*
 * Receives banner events from an AppLovin MAX ad view on the paint screen. It records fill,
 * display and click through AnalyticsTracker, tagged with the placement id and the "paint" and
 * "banner" labels. Failures, expand and collapse are only logged. On a load while the activity's
 * isBannerShown flag is set, it swaps bsAdView out for maxAdView and clears the flag.
 */
package app.billing.paint;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.base.lib.utils.AppLog;

import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class BannerAdListener implements MaxAdViewAdListener {
    /**
     * The paint activity whose banner views and isBannerShown flag this listener changes.
     */
    public final VectorPaintActivity activity;
    /**
     * Passed unchanged to every analytics call so events can be grouped by placement.
     */
    public final String placementId;

    public BannerAdListener(VectorPaintActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdLoaded-" + maxAd.getNetworkName());
        // The flag is cleared before the swap, so later loads only log and record a fill and do
        // not touch the views again.
        if (activity.isBannerShown) {
            activity.isBannerShown = false;
            activity.bsAdView.setVisibility(View.GONE);
            activity.maxAdView.setVisibility(View.VISIBLE);
        }
        // The revenue argument is 0.0 here and in the display and click events, so these calls
        // record counts with network details, not earnings.
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_filled", placementId, maxAd.getNetworkPlacement(), maxAd.getNetworkName(), "paint", "banner", 0.0);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_displayed", placementId, maxAd.getNetworkPlacement(), maxAd.getNetworkName(), "paint", "banner", 0.0);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdClicked");
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_click", placementId, maxAd.getNetworkPlacement(), maxAd.getNetworkName(), "paint", "banner", 0.0);
    }

    /**
     * A failed load is only logged: nothing is retried here and no analytics event is sent.
     */
    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdLoadFailed:" + maxError.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdDisplayFailed:" + maxError.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        AppLog.d(VectorPaintActivity.TAG, "banner-onAdCollapsed");
    }
}
