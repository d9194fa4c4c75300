/*
 * A static helper, so callers need no instance: it logs ad_rewarded_request with the placement as
 * the event's only parameter.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.ads;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;

/**
 * Reports each rewarded-ad request with its placement.
 */
public class RewardedTracker {

    public static void trackRequest(String placement) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placement);
        AnalyticsTracker.getInstance().logEvent("ad_rewarded_request", bundle);
    }
}
