/*
 * Looks up the cached record for the image in host.favoriteDao by image id and emits it, then
 * completes; ImageOpenConsumer reads element 0. The one-element array lets a null result be
 * emitted, because RxJava 2 rejects null items.
 */
package app.imagelist;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageLookupSource implements ObservableOnSubscribe<Object[]> {
    public final LoadSvgAdapter host;
    public final ImageInfo imageInfo;

    public ImageLookupSource(LoadSvgAdapter host, ImageInfo imageInfo) {
        this.host = host;
        this.imageInfo = imageInfo;
    }

    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        emitter.onNext(new Object[]{host.favoriteDao.findByPath(imageInfo.id)});
        emitter.onComplete();
    }


}
