/*
 * Checks the revealed daily image off the main thread. Unless the per-image rewarded flag is set
 * in preferences, it makes the card visible and emits whether lockStore finds a cached entry for
 * the image id.
 */
package app.explore.daily;

import android.view.View;

import androidx.annotation.NonNull;

import app.data.model.CachedImage;
import app.helper.text.StringHelper;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RewardStatusSubscriber implements ObservableOnSubscribe<Boolean> {
  public final DailyImageAdapter adapter;
  public final ImageInfo info;

  public RewardStatusSubscriber(DailyImageAdapter adapter,
      ImageInfo info) {
    this.adapter = adapter;
    this.info = info;
  }

  @Override
  public void subscribe(@NonNull ObservableEmitter<Boolean> e)
      throws Exception {
    CachedImage cachedImage = adapter.lockStore.findByPath(info.id);
    // The key is is_daily_img_rewarded followed by the id. When that flag is true nothing is
    // emitted, so DailyUnlockConsumer never runs and the card gets no tap handler.
    if (!SpUtil.getInstance()
        .getBoolean(StringHelper.newBuilderWithString(
            "is_daily_img_rewarded").append(info.id).toString(),
            false)) {
      // The view change is posted to the UI thread because this runs on the computation scheduler.
      adapter.activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          adapter.cardImage.setVisibility(View.VISIBLE);
        }
      });
      if (cachedImage != null) {
        e.onNext(true);
      } else {
        e.onNext(false);
      }
    }
  }
}
