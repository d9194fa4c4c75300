/*
 * Looks up the image's id in the explore binder's shared file cache and emits the result as the
 * single element of an array, then completes, so the lookup runs wherever the subscriber schedules
 * it.
 */
package app.dailyimage.adapter;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

public class CachedIdLookup implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ExploreIndexAdapter adapter;
    public final ImageInfo imageInfo;

    public CachedIdLookup(ExploreIndexAdapter adapter, ImageInfo info) {
        this.adapter = adapter;
        this.imageInfo = info;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> observableEmitter) throws Exception {
        observableEmitter.onNext(new Object[] {adapter.cache.findByPath(imageInfo.id)});
        observableEmitter.onComplete();
    }
}
