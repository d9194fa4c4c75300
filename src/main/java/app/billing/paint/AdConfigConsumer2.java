/*
 * Applies a list of ad configuration entries from the server to static switches in AdConfig2,
 * keyed by each entry's ad_id string. Entry "1" can also carry a JSON config whose interval value
 * becomes the interstitial interval. Any entry whose status is not "1" turns its matching disabled
 * or close flag on. This consumer only ever sets those flags to true, so a later response handled
 * here cannot turn an ad back on.
 */
package app.billing.paint;

import android.text.TextUtils;
import android.util.Log;

import com.base.lib.api.bean.AdConfig;
import com.base.lib.api.bean.BaseResponse;

import app.ads.manager.AdConfig2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashFragment;

import java.util.List;

/**
 * Success handler that parses ad configuration responses from splash screen.
 */
public class AdConfigConsumer2 implements io.reactivex.functions.Consumer<BaseResponse<List<AdConfig>>> {

    public AdConfigConsumer2(SplashFragment fragment) {
    }

    @Override
    public void accept(BaseResponse<List<AdConfig>> baseResponse) throws Exception {
        // A null response or a null data list is ignored, leaving every flag as it was.
        if (baseResponse != null && baseResponse.getData() != null) {
            for (AdConfig next : (List<AdConfig>) baseResponse.getData()) {
                if (TextUtils.equals("1", next.ad_id) && !TextUtils.isEmpty(next.config)) {
                    // getIntValue yields 0 when the interval key is absent, so a config of {} sets
                    // the interval to 0.
                    AdConfig2.interstitialInterval = com.alibaba.fastjson.JSON.parseObject(next.config).getIntValue("interval");
                }
                // Status "1" means enabled; any other status value, including null, turns on the
                // flag for that id. Ids without a case, such as "6", are skipped.
                if (!TextUtils.equals("1", next.status)) {
                    switch (next.ad_id) {
                        case "1":
                            Log.d("AdConfigManager", "isLibraryInterstitialAdClose");
                            AdConfig2.interstitialDisabled = true;
                            break;
                        case "2":
                            Log.d("AdConfigManager", "isLibraryRewardAdClose");
                            AdConfig2.rewardedDisabled = true;
                            break;
                        case "3":
                            Log.d("AdConfigManager", "isLibraryNativeAdClose");
                            AdConfig2.isLibraryNativeAdClose = true;
                            break;
                        case "4":
                            Log.d("AdConfigManager", "isBannerNativeAdClose");
                            AdConfig2.isBannerNativeAdClose = true;
                            break;
                        case "5":
                            Log.d("AdConfigManager", "isPaintBannerAdClose");
                            AdConfig2.bannerDisabled = true;
                            break;
                        case "7":
                            Log.d("AdConfigManager", "isPaintBackAdClose");
                            AdConfig2.paintBackDisabled = true;
                            break;
                        case "12":
                            AdConfig2.isAd12Close = true;
                            break;
                    }
                }
            }
        }
    }
}
