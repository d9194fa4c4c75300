/*
 * Animator listener that shows a view while its animation runs, hides it when the animation ends
 * and then claims the daily reward for the owning DailyRewardDialog2.
 */
package app.belnonor.dialog;

import android.animation.Animator;
import android.view.View;

public class VisibilityAnimatorListener implements Animator.AnimatorListener {
  public final DailyRewardDialog2 owner;
  public final View view;

  public VisibilityAnimatorListener(DailyRewardDialog2 owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override public void onAnimationStart(Animator animation) {
    view.setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationEnd(Animator animation) {
    view.setVisibility(View.GONE);
    DailyRewardDialog2.claimDailyReward(owner);
  }

  /**
   * Nothing is done here; the platform follows a cancel with onAnimationEnd, which does the hiding
   * and claiming.
   */
  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
