/*
 * Main-thread receiver for ImageFetchSource results. It unpacks the record and icon from the array
 * and hands them to AppUtils2.showCollectionState. The other callbacks do nothing, so a failed
 * lookup leaves the icon unchanged.
 */
package explore.gallery;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.data.model.CollectionRecord;
import app.util.AppUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImageLoadObserver implements Observer<Object[]> {

    public ImageLoadObserver(ExploreImageAdapter adapter) {
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Object[] mData) {
        // This is null when the image has no collection record.
        CollectionRecord collectionTemp = (CollectionRecord) mData[0];
        ImageView ivFavorite = (ImageView) mData[1];

        AppUtils2.showCollectionState(collectionTemp, ivFavorite);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
