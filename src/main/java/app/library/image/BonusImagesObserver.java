/*
 * Takes an image list response for the bonus page and inserts each image into the fragment's item
 * list. It then refreshes the adapter and shows a preview of the first image. The subscription
 * handle is stored in the fragment's loadDisposable, and errors are only logged.
 */
package app.library.image;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;

import app.data.model.NativeAdItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.BonusFragment;
import app.belnonor.dialog.ImagePreviewDialog;

import java.util.List;

public class BonusImagesObserver implements io.reactivex.Observer {

    public final BonusFragment fragment;

    public BonusImagesObserver(final BonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        AppLog.d("image_by_ids", e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        int i;
        NativeAdItem item;
        List<ImageInfo> data = response.getData();
        for (i = 0; i < data.size(); ++i) {
            item = new NativeAdItem();
            item.image = data.get(i);
            // Each item is inserted at index 1, which reverses the response order behind the first
            // entry: images A, B give [first, B, A, ...]. The list must already hold at least one
            // item.
            fragment.imageItems.add(1, item);
        }
        fragment.adapter.notifyDataSetChanged();
        if (data.size() > 0) {
            String imageKey = data.get(0).getThumbKey();
            try {
                // The dialog is shown only while the activity exists and is neither finishing nor
                // destroyed. Any exception from building or showing it is swallowed.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.getActivity().isDestroyed()) {
                    new ImagePreviewDialog(fragment.getActivity(), imageKey).show();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        fragment.loadDisposable = d;
    }
}
