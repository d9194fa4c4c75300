/*
 * Observable source that looks up the adapter's image cache by image id and emits the result,
 * possibly null, wrapped in a one-element array, then completes. DailyFinishConsumer reads it.
 */
package app.explore.daily;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.CachedImage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DailyImageLoader implements ObservableOnSubscribe<Object[]> {
    public final DailyExploreAdapter adapter;
    public final ImageInfo imageInfo;

    public DailyImageLoader(DailyExploreAdapter adapter, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        CachedImage tempCache = adapter.repository.findByPath(imageInfo.id);
        // The wrapper lets a null lookup pass through, since RxJava 2 rejects a null item given to
        // onNext.
        emitter.onNext(new Object[]{tempCache});
        emitter.onComplete();
    }
}
