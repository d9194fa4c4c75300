/*
 * Receives the explore config list fetched through AppUtils.requestStories, caches it as JSON
 * under store_cache_config_key with an expiry value of 24 * 60 * 60 = 86400, and replaces the
 * more-themes list before notifying the adapter. Errors are only logged.
 */
package app.explore.theme;

import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.AppLog;
import com.google.gson.Gson;

import app.analytics.cache.CacheHelper;

import java.util.List;

public class StoriesConfigCallback implements StoryConfigCallback {

    public final ThemeMoreDataObserver observer;

    public StoriesConfigCallback(ThemeMoreDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onConfigCallBack(List<ExploreIndexResponse.ExploreIndexBean> response) {
        AppLog.d("getStoriesData", "onConfigCallBack");
        final Gson gson = new Gson();
        CacheHelper.putStringWithExpiry("store_cache_config_key", gson.toJson(response), 24 * 60 * 60L);
        // List and adapter changes are posted to the UI thread, where adapter notifications have
        // to happen.
        observer.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                observer.activity.exploreList.clear();
                observer.activity.exploreList.addAll(response);
                observer.activity.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onConfigError(String error) {
        AppLog.d("getStoriesData", "onConfigError  " + error);
    }
}
