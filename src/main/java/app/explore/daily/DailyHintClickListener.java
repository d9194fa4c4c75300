/*
 * Handles a tap on the revealed daily card once DailyUnlockConsumer has checked for a cached
 * image. With a cached image it builds a BelnoNorDialog for the adapter's activity; otherwise it
 * shows the timer view, which HideViewAction hides two seconds later.
 */
package app.explore.daily;

import android.view.View;

import java.util.concurrent.TimeUnit;

import app.belnonor.dialog.BelnoNorDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class DailyHintClickListener implements View.OnClickListener {
  public final DailyUnlockConsumer owner;
  public final Boolean enabled;

  public DailyHintClickListener(DailyUnlockConsumer owner, Boolean enabled) {
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override public void onClick(View v) {
    // Unboxes the flag, so it must not be null; DailyUnlockConsumer passes the emitted value.
    if (enabled) {
      BelnoNorDialog belnoNorDialog = new BelnoNorDialog(owner.adapter.activity);
    } else {
      final DailyImageAdapter adapter = owner.adapter;
      // While the timer view is showing, further taps do nothing, so timers never stack.
      if (adapter.timerView.getVisibility() != View.VISIBLE) {
        adapter.timerView.setVisibility(View.VISIBLE);
        Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(new HideViewAction(adapter))
            .subscribe();
      }
    }
  }
}
