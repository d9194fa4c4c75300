/*
 * Unpacks the pair emitted by LockStatusSubscriber, an ImageView followed by a Boolean, and sets
 * that view's collect icon from the Boolean.
 */
package app.explore.daily;

import android.widget.ImageView;

import com.base.lib.utils.AppUtils;
import io.reactivex.functions.Consumer;

public class ImageLockConsumer implements Consumer<Object[]> {
  public ImageLockConsumer(DailyImageAdapter adapter) {
  }

  @Override public void accept(Object[] input)
      throws Exception {
    ImageView view = (ImageView) input[0];
    AppUtils.updateCollectIcon((Boolean) input[1], view);
  }
}
