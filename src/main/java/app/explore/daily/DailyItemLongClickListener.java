/*
 * Shows an action overlay on a long-pressed daily item, for position 0 only when the host's
 * selectable flag is set and for any later position always. It records the overlay in the image
 * adapter and points the search icon at ImageSearchClickListener. LockStatusSubscriber then checks
 * on the io scheduler whether the image is collected, and ImageLockConsumer sets the icon on the
 * main thread.
 */
package app.explore.daily;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public class DailyItemLongClickListener implements OnItemLongClickListener {
  public final DailyExploreAdapter host;
  public final ExploreIndexBean indexBean;
  private final DailyImageAdapter imageAdapter;

  public DailyItemLongClickListener(
      DailyExploreAdapter host, ExploreIndexBean indexBean) {
    this.host = host;
    this.indexBean = indexBean;
    this.imageAdapter = host.imageAdapter;
  }

  @Override
  public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter,
      @NonNull View view, int position) {
    // && binds tighter than ||, so this reads as position 0 with selectable, or any later
    // position.
    if (position == 0 && host.selectable || position > 0) {
      // Hides the previous overlay and clears busy before this item's overlay is set up.
      this.imageAdapter.hideOverlay();
      ImageInfo image = indexBean.daily.imageList.get(position);
      ImageInfo imageInfo = new ImageInfo();
      imageInfo.id = String.valueOf(image.id);
      imageInfo.type = image.type;
      imageInfo.category = image.category;
      imageInfo.path = image.path;
      imageInfo.name = image.name;
      imageInfo.daily = image.daily;
      imageInfo.extra = image.extra;
      imageInfo.gallery = image.gallery;
      DailyImageAdapter imageAdapter = this.imageAdapter;
      // show the item's overlay with the search action and its state icon
      if (!TextUtils.isEmpty(imageInfo.id)) {
        if (imageAdapter.busy) {
          imageAdapter.hideOverlay();
        }

        // busy makes the next tap or long press close this overlay; overlayView now points at this
        // item so hideOverlay acts on it.
        imageAdapter.busy = true;
        imageAdapter.overlayView = view.findViewById(
            fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.overlay_view);
        ImageView lockIcon = view.findViewById(2131362258);
        view.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.search_icon)
            .setOnClickListener(new ImageSearchClickListener(imageAdapter,
                imageInfo));
        imageAdapter.overlayView.setVisibility(View.VISIBLE);
        // The emitted pair carries this item's icon view, so the consumer updates the right row
        // even if others are pressed meanwhile.
        io.reactivex.Observable.create(new LockStatusSubscriber(imageAdapter,
            lockIcon, imageInfo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ImageLockConsumer(imageAdapter));
      }
    }

    // Returns true in every case, so the long press is consumed even when it is ignored and no
    // click follows it.
    return true;
  }
}
