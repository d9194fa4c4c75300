/*
 * Checks whether an image has a record in the adapter's collection store and emits one two-slot
 * array, the icon view at index 0 and the collected flag at index 1, the layout VisibilityObserver
 * reads, then completes.
 */
package syravo;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import app.data.model.CollectionRecord;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class FavoriteCheckSource implements ObservableOnSubscribe<Object[]> {

    public final SyraVoAdapter adapter;
    public final ImageView imageView;
    public final ImageInfo info;

    public FavoriteCheckSource(SyraVoAdapter context, ImageView iv, ImageInfo obj) {
        adapter = context;
        imageView = iv;
        info = obj;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        CollectionRecord collection = adapter.collectionStore.findById(info.id);
        emitter.onNext(new Object[]{imageView, collection != null});
        emitter.onComplete();
    }
}
