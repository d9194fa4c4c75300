/*
 * Emits one pair, the given icon view and whether unlockStore holds a record for the image id,
 * then completes. It runs on whichever scheduler subscribes, which is the io scheduler in
 * DailyItemLongClickListener.
 */
package app.explore.daily;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LockStatusSubscriber implements ObservableOnSubscribe<Object[]> {
  public final DailyImageAdapter adapter;
  public final ImageView view;
  public final ImageInfo info;

  public LockStatusSubscriber(DailyImageAdapter adapter,
      ImageView view, ImageInfo info) {
    this.adapter = adapter;
    this.view = view;
    this.info = info;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Object[]> e)
      throws Exception {
    e.onNext(new Object[] {
        view, adapter.unlockStore.findById(info.id) != null
    });
    e.onComplete();
  }
}
