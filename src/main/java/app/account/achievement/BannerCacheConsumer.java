/*
 * Runs as a side step on each banner response. It serializes the banner list to JSON with Gson,
 * keeps that string on the response, and writes it to the cache under the home banner key.
 */
package app.account.achievement;

import com.base.lib.api.bean.BannerBean;
import com.base.lib.api.bean.BaseResponse;
import com.google.gson.Gson;

import app.analytics.cache.CacheHelper;
import io.reactivex.functions.Consumer;

import java.util.List;

public class BannerCacheConsumer implements Consumer {
    public BannerCacheConsumer(BannerModel model) {
    }

    @Override
    public void accept(Object response) throws Exception {
        BaseResponse<List<BannerBean>> host = (BaseResponse) response;
        List<BannerBean> beans = host.getData();
        // A null data list does not throw here: Gson turns it into the JSON text null, and that
        // text is what gets cached.
        String cacheStr = new Gson().toJson(beans);
        host.setCacheJson(cacheStr);
        CacheHelper.put("home_banner_list", cacheStr);
    }
}
