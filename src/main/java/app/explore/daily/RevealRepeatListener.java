package app.explore.daily;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the card hint looping. Each normal end waits two seconds, then plays the hint again with a
 * fresh listener. The loop ends once the card has left the window.
 */
public class RevealRepeatListener implements Animator.AnimatorListener {
  public final DailyImageAdapter adapter;

  public RevealRepeatListener(DailyImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onAnimationEnd(Animator ignore) {
    // One wait per adapter: a loop started again for the same card replaces the pending wait.
    if (adapter.hintTimer != null) {
      adapter.hintTimer.dispose();
    }
    adapter.hintTimer = Observable.timer(2L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long p1) throws Exception {
            if (!adapter.cardImage.isAttachedToWindow()) {
              return;
            }
            AppUtils2.playHintAnimation(
                adapter.cardImage,
                new RevealRepeatListener(adapter));
          }
        });
  }

  @Override public void onAnimationStart(Animator animator) {
  }

  @Override public void onAnimationCancel(Animator animator) {
  }

  @Override public void onAnimationRepeat(Animator animator) {
  }
}
