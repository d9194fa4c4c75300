/*
 * Emits one two-element array, holding the ImageView and whether a collection record exists for
 * the image id, then completes. LongClickObserver unpacks it in that order. The lookup runs on
 * whichever scheduler the stream subscribes on.
 */
package app.library.image;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

public class LongClickSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ImageView imageView;

    public final ImageAdapter presenter;

    public final ImageInfo imageInfo;

    public LongClickSource(final ImageAdapter presenter, final ImageView imageView, final ImageInfo imageInfo) {
        this.presenter = presenter;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> e) throws Exception {
        e.onNext(new Object[]{imageView, presenter.contentHelper.findById(imageInfo.id) != null});
        e.onComplete();
    }

}
