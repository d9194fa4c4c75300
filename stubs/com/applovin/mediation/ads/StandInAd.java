// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads): the ad a stand-in loads. No network serves it,
// it earns nothing (revenue 0) and carries the placement it was shown with.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;

final class StandInAd implements MaxAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String adUnitId;
    String placement;

    StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "stand-in";
    }

    @Override
    public String getNetworkPlacement() {
        return "";
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", placement=" + placement + "}";
    }

    static final MaxReward REWARD = new MaxReward() {
        @Override
        public String toString() {
            return "MaxReward{label=, amount=0}";
        }
    };
}
