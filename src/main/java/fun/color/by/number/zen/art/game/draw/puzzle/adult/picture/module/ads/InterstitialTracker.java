package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.module.ads;

import android.os.Bundle;

import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.manager.InterstitialAdManager;
import app.analytics.AnalyticsTracker;

/**
 * Follows the interstitial being loaded and reports where interstitials are shown.
 */
public class InterstitialTracker extends InterstitialAdManager {
    public MaxInterstitialAd ad;

    /** Takes the interstitial to follow and starts loading it. */
    public void setAd(MaxInterstitialAd ad) {
        // Kept first, then loaded; a later call replaces ad and starts another load.
        this.ad = ad;
        loadInterstitial(ad);
    }

    public static void trackShow(String placement) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", placement);
        AnalyticsTracker.getInstance().logEvent("ad_interstitial_show", bundle);
    }
}
