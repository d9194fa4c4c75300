/*
 * Hides the adapter's timer view when the two-second timer started by DailyHintClickListener
 * completes on the main thread.
 */
package app.explore.daily;

import android.view.View;

import io.reactivex.functions.Action;

public class HideViewAction implements Action {
  public final DailyImageAdapter adapter;

  public HideViewAction(DailyImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void run() throws Exception {
    this.adapter.timerView.setVisibility(View.GONE);
  }
}
