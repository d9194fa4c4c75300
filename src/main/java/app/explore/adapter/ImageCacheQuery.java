/*
 * Looks up an image's collection record by id in the grid adapter's fileCache. It emits the record
 * with the target view as a two-slot array, the shape ImageBindConsumer reads.
 */
package app.explore.adapter;

import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageCacheQuery implements ObservableOnSubscribe<Object[]> {
    public final ExploreGridItemAdapter presenter;
    public final ImageView imageView;
    public final ImageInfo info;

    public ImageCacheQuery(ExploreGridItemAdapter exploreGridItemAdapter, ImageView imageView, ImageInfo imageInfo) {
        this.presenter = exploreGridItemAdapter;
        this.imageView = imageView;
        this.info = imageInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        // The array wrapper lets a missing record travel as a null slot, since RxJava 2 rejects
        // null items.
        emitter.onNext(new Object[]{this.presenter.fileCache.findById(this.info.id), this.imageView});
    }
}
