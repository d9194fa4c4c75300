/*
 * Looks up the locally cached image record for one ImageInfo by its id, emits it wrapped in a
 * one-element array, and completes. The activity's file cache is created on first use and kept on
 * the activity for later calls.
 */
package app.explore.series;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.CachedImage;
import app.repository.ImageFileCache;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageInfoSubscriber implements ObservableOnSubscribe<Object[]> {
    public final SeriesImageListActivity activity;
    public final ImageInfo info;

    public ImageInfoSubscriber(SeriesImageListActivity a, ImageInfo i) {
        this.activity = a;
        this.info = i;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> e) throws Exception {
        if (activity.imageFileCache == null) {
            activity.imageFileCache = new ImageFileCache();
        }
        CachedImage image = activity.imageFileCache.findByPath(info.id);
        // Wrapping the record in an array lets a missing record be emitted, since RxJava 2 rejects
        // null items passed to onNext.
        e.onNext(new Object[]{image});
        e.onComplete();
    }
}
