/*
 * Applies a server ad-configuration list to the static flags on AdConfig2 when an RxJava stream
 * delivers it. The entry whose ad_id is "1" may carry a JSON config whose "interval" integer
 * becomes the interstitial interval. Any entry whose status is not "1" switches off the ad slot
 * mapped from its ad_id. This consumer only ever sets those flags to true and never sets them back
 * to false.
 */
package app.billing.paint;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.lib.api.bean.AdConfig;
import com.base.lib.api.bean.BaseResponse;

import app.ads.manager.AdConfig2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.SplashActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AdConfigConsumer implements Consumer<BaseResponse<List<AdConfig>>> {

    /**
     * The activity argument is ignored and no state is kept, so one instance can serve any
     * response.
     */
    public AdConfigConsumer(SplashActivity activity) {
    }

    @Override
    public void accept(BaseResponse<List<AdConfig>> baseData) throws Exception {
        // A null response or a null data list leaves every flag untouched.
        if (baseData != null && baseData.getData() != null) {
            List<AdConfig> result = baseData.getData();
            for (AdConfig adConfig : result) {
                // The interval is read from the ad_id "1" entry whatever its status, so a closed
                // interstitial still updates it. For example, config {"interval":30} sets
                // interstitialInterval to 30, and a config without "interval" gives 0 from
                // getIntValue.
                if (TextUtils.equals("1", adConfig.ad_id) && !TextUtils.isEmpty(adConfig.config)) {
                    JSONObject json = JSON.parseObject(adConfig.config);
                    AdConfig2.interstitialInterval = json.getIntValue("interval");
                }
                // Any status other than "1", including null, counts as closed, because
                // TextUtils.equals tolerates null.
                if (!TextUtils.equals("1", adConfig.status)) {
                    // An ad_id with no case here, such as "6", changes no flag even when its
                    // status marks it closed.
                    switch (adConfig.ad_id) {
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
                            AdConfig2.libraryNativeAdClose = true;
                            break;
                        case "4":
                            Log.d("AdConfigManager", "isBannerNativeAdClose");
                            AdConfig2.bannerNativeAdClose = true;
                            break;
                        case "5":
                            Log.d("AdConfigManager", "isPaintBannerAdClose");
                            AdConfig2.bannerDisabled = true;
                            break;
                        case "7":
                            Log.d("AdConfigManager", "isPaintBackAdClose");
                            AdConfig2.paintBackDisabled = true;
                            break;
                        // Unlike the other cases, "12" sets its flag without logging.
                        case "12":
                            AdConfig2.ad12Closed = true;
                            break;
                    }
                }
            }
        }
    }

}
