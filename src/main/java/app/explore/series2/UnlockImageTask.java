/*
 * Looks up the cached record for one image id and emits it as a one-element array before
 * completing. The activity's ImageFileCache is created on first use.
 */
package app.explore.series2;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.CachedImage;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class UnlockImageTask implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final SeriesImageListActivity activity;
    public final ImageInfo info;

    public UnlockImageTask(SeriesImageListActivity activity, ImageInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        if (activity.dataSource == null) {
            activity.dataSource = new ImageFileCache();
        }
        CachedImage cachedImage = activity.dataSource.findByPath(info.id);
        // The array wraps a lookup result that may be null, which RxJava 2 would reject as a bare
        // item; ImageClickConsumer reads this shape.
        emitter.onNext(new Object[]{cachedImage});

        emitter.onComplete();
    }
}
