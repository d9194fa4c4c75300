/*
 * Shows whether an image is collected: each emitted array holds a collection record at index 0 and
 * the icon view at index 1, and only onNext does any work.
 */
package app.explore.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.data.model.CollectionRecord;
import app.util.AppUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CollectionStateObserver implements Observer<Object[]> {

    public CollectionStateObserver(ExploreImageAdapter exploreImageAdapter) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable th) {
    }

    @Override
    public void onNext(@NonNull Object[] objArr) {
        // A null record passes the cast unchanged and goes to AppUtils2.showCollectionState as is.
        CollectionRecord collectionRecord = (CollectionRecord) objArr[0];

        AppUtils2.showCollectionState(collectionRecord, (ImageView) objArr[1]);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }
}
