/*
 * Touch listener for the home fragment that hides the adapter's overlay on any touch. It returns
 * false, so the event still reaches the view's normal handling.
 */
package app.account.achievement;

import android.view.MotionEvent;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.home.HomeRecyclerFragment;

/**
 * @description 触摸
 */
public class HomeTouchListener implements View.OnTouchListener {
  public final HomeRecyclerFragment fragment;

  public HomeTouchListener(HomeRecyclerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // The fragment's adapter may not be set yet, so it is checked for null first.
    if (fragment.adapter != null) {
      fragment.adapter.hideOverlay();
    }
    return false;
  }
}
