// Stands in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd): loadAd succeeds at
// once, showAd runs displayed, revenue paid and hidden, each posted to the main thread. No network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Holds at most one loaded ad, and showAd uses it up, so isReady stays false until the next
 * loadAd. The activity is ignored. Hidden follows displayed at once rather than when the user
 * closes the ad.
 */
public class MaxInterstitialAd {
    final String adUnitId;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    StandInAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        StandInAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                loaded = new StandInAd(adUnitId);
                if (listener != null) {
                    listener.onAdLoaded(loaded);
                }
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd(String placement) {
        final StandInAd ad = loaded;
        if (ad == null) {
            Log.w("MaxInterstitialAd", "showAd before the ad is ready: " + adUnitId);
            return;
        }
        loaded = null;
        ad.placement = placement;
        StandInAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                onShown(ad);
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    /** Between displayed and hidden; the rewarded ad rewards here. */
    void onShown(StandInAd ad) {
    }
}
