/*
 * Observable source that looks up the stored collection record for one image by id and emits it
 * paired with the favorite icon view, so a main-thread observer can draw the favorite state.
 */
package app.ui.explore;

import android.widget.ImageView;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CollectionLookupSource implements ObservableOnSubscribe<Object[]> {
    public final ExploreCollectionAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo imageInfo;

    public CollectionLookupSource(ExploreCollectionAdapter adapter, ImageView imageView, ImageInfo imageInfo) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.imageInfo = imageInfo;
    }

    /**
     * Runs on the subscribing scheduler (io in ExploreCollectionAdapter) and emits exactly once
     * without completing. Index 0 holds the record and index 1 the icon view.
     */
    @Override
    public void subscribe(ObservableEmitter<Object[]> emitter) throws Exception {
        emitter.onNext(new Object[]{adapter.repository.findById(imageInfo.id), imageView});
    }
}
