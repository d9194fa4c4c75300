/*
 * Observable source that looks up one image's collection record in the adapter's repository and
 * emits it paired with the favorite icon view, for ImageLoadObserver to draw.
 */
package explore.gallery;

import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.CollectionRecord;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageFetchSource implements ObservableOnSubscribe<Object[]> {
    public final ExploreImageAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo imageInfo;

    public ImageFetchSource(ExploreImageAdapter adapter, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        CollectionRecord temp = adapter.collectionRepo.findById(imageInfo.id);
        // The array holds the record, possibly null, at index 0 and the view at index 1, the order
        // ImageLoadObserver reads.
        emitter.onNext(new Object[]{temp, imageView});
    }
}
