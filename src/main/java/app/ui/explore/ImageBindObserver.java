/*
 * Main-thread observer for CollectionLookupSource that draws the favorite icon from the looked-up
 * record; it accepts the adapter argument but does not store it.
 */
package app.ui.explore;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.AppUtils2;
import app.data.model.CollectionRecord;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageBindObserver implements Observer<Object[]> {

    public ImageBindObserver(ExploreCollectionAdapter adapter) {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object[] objects) {
        // Expects the record at index 0 and the icon view at index 1, matching the array
        // CollectionLookupSource emits.
        AppUtils2.showCollectionState((CollectionRecord) objects[0], (ImageView) objects[1]);
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
