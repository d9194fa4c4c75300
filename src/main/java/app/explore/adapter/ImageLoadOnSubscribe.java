/*
 * Looks up the stored collection record for one image and emits it with the view to update. The
 * two-element array has the shape CollectionStateObserver reads.
 */
package app.explore.adapter;

import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImageLoadOnSubscribe implements ObservableOnSubscribe<Object[]> {
    public final ExploreImageAdapter owner;
    public final ImageView view;
    public final ImageInfo info;

    public ImageLoadOnSubscribe(ExploreImageAdapter exploreImageAdapter, ImageView imageView, ImageInfo imageInfo) {
        this.owner = exploreImageAdapter;
        this.view = imageView;
        this.info = imageInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<Object[]> observableEmitter) throws Exception {
        ImageView imageView = this.view;
        // A single value is emitted, and the record may be null when the store has no entry for
        // this id.
        observableEmitter.onNext(new Object[]{this.owner.store.findById(this.info.id), imageView});
    }
}
