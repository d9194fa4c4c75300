/*
 * Observable source that looks up the cached record for one image by its id through the adapter's
 * ImageFileCache, emits it, then completes.
 */
package app.library.image;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageSelectSource implements ObservableOnSubscribe<Object[]> {

    public final ImageAdapter adapter;
    public final ImageInfo imageInfo;

    public ImageSelectSource(ImageAdapter adapter, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageInfo = imageInfo;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        // Wrapping in an array lets a null lookup result pass, since RxJava 2 rejects null items
        // passed to onNext.
        emitter.onNext(new Object[]{adapter.ratioHelper.findByPath(imageInfo.id)});
        emitter.onComplete();
    }
}
