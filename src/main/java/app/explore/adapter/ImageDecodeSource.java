/*
 * Emits one pair and completes: the given view, and whether the adapter's fileCache holds a record
 * for the image id. ImageDecodeConsumer reads that pair to update the collect icon. The lookup
 * runs on whatever thread subscribes.
 */
package app.explore.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

public class ImageDecodeSource implements io.reactivex.ObservableOnSubscribe<Object[]> {

    public final ImageBatchController adapter;
    public final ImageView view;
    public final ImageInfo info;

    public ImageDecodeSource(ImageBatchController adapter, ImageView imageView, ImageInfo info) {
        this.adapter = adapter;
        this.view = imageView;
        this.info = info;
    }

    @Override
    public void subscribe(@NonNull io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {

        ImageView view = this.view;
        emitter.onNext(new Object[]{view, adapter.fileCache.findById(info.id) != null});
        emitter.onComplete();
    }
}
