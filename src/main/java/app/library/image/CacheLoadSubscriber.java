/*
 * Fills a list fragment from its cached image list before any network result, then emits true and
 * completes. For the category whose id is empty, it first stores an active-day count in adCount.
 * Cached JSON, read under a key built from the category id, becomes items, skipping images whose
 * saved record finished a day or more earlier. The pinned id list is then read and shared with the
 * adapter.
 */
package app.library.image;

import android.text.TextUtils;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.abtest.AbTestManager;
import app.data.model.CachedImage;
import app.data.model.NativeAdItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LoadSvgFragment;
import app.analytics.cache.CacheHelper;

import java.util.Date;
import java.util.List;

public  class CacheLoadSubscriber implements io.reactivex.ObservableOnSubscribe<Boolean> {
    public final LoadSvgFragment fragment;

    public CacheLoadSubscriber(final LoadSvgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) throws Exception {
        SpUtil.getInstance().getBoolean("is_old_user", false);
        SpUtil.getInstance().getString("kochava_network_id", "");
        if (fragment.category.id.equals("")) {
            SpUtil.getInstance().getBoolean("isHotCategory", false);
            final long firstOpenTime = SpUtil.getInstance().getLong("first_open_time", 0L);
            // Counts days since the stored first open time, plus one, so the first day counts as
            // 1. If differentDays returns 3, adCount becomes 4. A missing first_open_time falls
            // back to 0, the epoch.
            fragment.adCount = TimeUtils.differentDays(new Date(firstOpenTime), new Date(TimeUtils.getNowMills()));
            fragment.adCount++;
            AppLog.d("activiteAppDays", fragment.adCount + "   ");
            ((Number) AbTestManager.getInstance().getTestValue("abtest")).intValue();
        }
        fragment.lastResponseJson = CacheHelper.get("key_cache_image_list" + fragment.category.id);
        if (!TextUtils.isEmpty(fragment.lastResponseJson)) {
            final List<ImageInfo> imageInfoList = (List<ImageInfo>) new Gson().fromJson(fragment.lastResponseJson, new TypeToken<List<ImageInfo>>() {}.getType());
            for (ImageInfo info : imageInfoList) {
                final NativeAdItem e = new NativeAdItem();
                // In wallpaper categories every cached item is marked as having an ad.
                if (fragment.category.isWallpaperCategory()) {
                    e.hasAd = true;
                }
                e.image = info;
                final CachedImage cachedImage = fragment.helper.findByPath(info.id);
                if (cachedImage == null) {
                    fragment.items.add(e);
                } else {
                    // finishTime is in seconds, so it is scaled to milliseconds. Only n = 0 passes
                    // the check, so an image finished on an earlier day is left out.
                    int n = TimeUtils.differentDays(new Date(cachedImage.finishTime * 1000L), new Date(TimeUtils.getNowMills()));
                    AppLog.d("differentDays", "" + n);
                    if (n< 1) {
                        fragment.items.add(e);
                    }
                }
            }
            fragment.isRefreshing = true;
        }
        final String newIdsJson = CacheHelper.getString("new_image_id_list", "");
        fragment.pinnedIds = (List<String>)new Gson().fromJson(newIdsJson, new TypeToken<List<String>>() {}.getType());
        // The fragment and the adapter now refer to the same list instance.
        fragment.adapter.specialIds = fragment.pinnedIds;
        AppLog.d("generalImageList-cache", fragment.category.toString());
        emitter.onNext(true);
        emitter.onComplete();
    }
}
