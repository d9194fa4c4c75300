/*
 * Handles the theme list response for the more-themes screen. It numbers each story by position,
 * caches the list as JSON under store_list_cache_key, and requests the stories' configs only when
 * that JSON differs from the activity's listCache or its configCache is empty.
 * StoriesConfigCallback then caches and shows the result.
 */
package app.explore.theme;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.utils.AppLog;
import com.google.gson.Gson;

import app.analytics.cache.CacheHelper;
import com.base.lib.utils.AppUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeMoreActivity;

import java.util.List;

public class ThemeMoreDataObserver implements io.reactivex.Observer {
    public final ThemeMoreActivity activity;

    public ThemeMoreDataObserver(ThemeMoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        final BaseResponse response = (BaseResponse) o;
        List<ThemeStoryBean> data = (List<ThemeStoryBean>) response.getData();
        for (int i = 0; i < data.size(); i++) {
            // The index is set before serializing, so the cached JSON and the comparison below
            // include each item's position.
            data.get(i).index = i;
        }
        final Gson gson = new Gson();
        final String json = gson.toJson(response.getData());
        CacheHelper.put("store_list_cache_key", json);
        if (!TextUtils.equals(activity.listCache, json) || TextUtils.isEmpty(activity.configCache))
        {
            AppLog.d("getStoriesData", "获取新数据");
            AppUtils.requestStories(activity.bindToLifecycle(), data, new StoriesConfigCallback(this));
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
