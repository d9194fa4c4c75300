/*
 * Fills a CategoryActivity's image list from one response: a list that already has items ignores
 * it; otherwise up to twenty randomly chosen images are wrapped as list items and the adapter is
 * refreshed. The subscription handle is stored on the activity, and errors and completion are
 * ignored.
 */
package app.library.image;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.Collections;
import java.util.List;

import app.data.model.NativeAdItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.CategoryActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CategoryObserver implements Observer<Object> {

    public final CategoryActivity activity;

    public CategoryObserver(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        activity.imageDisposable = d;
    }

    @Override
    public void onNext(@NonNull Object response) {
        List<NativeAdItem> items = activity.imageItems;
        // A non-empty list means images are already shown, so a later emission does not append
        // duplicates.
        if (items != null) {
            if (items.size() != 0) return;
        }
        BaseResponse<List<ImageInfo>> baseResponse = (BaseResponse<List<ImageInfo>>) response;
        List<ImageInfo> imageInfos = baseResponse.getData();
        if (imageInfos != null) {
            // Shuffling and then taking the first twenty gives a random sample: 50 images yield 20
            // items, and 7 images yield all 7.
            Collections.shuffle(imageInfos);
            for (int i = 0; i < 20; i++) {
                if (i >= imageInfos.size()) break;
                NativeAdItem item = new NativeAdItem();
                item.image = imageInfos.get(i);
                activity.imageItems.add(item);
            }
        }
        activity.imageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
    @Override
    public void onComplete() {
    }
}
