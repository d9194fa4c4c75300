/*
 * When the dialog is dismissed, claims the daily reward for the owning DailyRewardDialog2. Then,
 * if the owner holds an animator set, cancels it and clears this view's animation.
 */
package app.belnonor.dialog;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.view.View;

public class AnimatorDismissListener implements DialogInterface.OnDismissListener {
  public final DailyRewardDialog2 owner;
  public final View view;

  public AnimatorDismissListener(DailyRewardDialog2 owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    DailyRewardDialog2.claimDailyReward(owner);
    AnimatorSet animatorSet = owner.animatorSet;
    if (animatorSet != null) {
      animatorSet.cancel();
      view.clearAnimation();
    }
  }
}
