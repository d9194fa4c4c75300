/*
 * Reports each paid ad revenue from an AppLovin MAX ad to AnalyticsTracker as adsdk_revenue. Each
 * report carries the placement given at construction, the ad's network placement and network name,
 * fixed paint and banner labels, and the revenue amount. The activity argument is not kept.
 */
package app.billing.paint;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.analytics.AnalyticsTracker;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class MaxRevenueListener implements MaxAdRevenueListener {
    public final String placement;

    public MaxRevenueListener(VectorPaintActivity activity, String s) {
        this.placement = s;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AnalyticsTracker.getInstance().logAdRevenue("adsdk_revenue", placement, maxAd.getNetworkPlacement(),
                maxAd.getNetworkName(), "paint", "banner", maxAd.getRevenue());
    }
}
