/*
 * Receives the cached-image check for the revealed daily card on the main thread. A cached image
 * starts the looping hint animation, and in either case the card tap handler is installed with
 * that result.
 */
package app.explore.daily;

import app.util.AppUtils2;
import io.reactivex.functions.Consumer;

public class DailyUnlockConsumer implements Consumer<Boolean> {
  public final DailyImageAdapter adapter;

  public DailyUnlockConsumer(DailyImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void accept(Boolean hasCachedImage) throws Exception {
    if (hasCachedImage) {
      // use animation to induce
      AppUtils2.playHintAnimation(adapter.cardImage,
          new RevealRepeatListener(adapter));
    }
    adapter.cardImage.setOnClickListener(new DailyHintClickListener(this, hasCachedImage));
  }
}
