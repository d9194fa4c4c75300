/*
 * Animator callback that shows the given view while an animation runs, hides it when the animation
 * ends, then writes the dialog's rewardCount into its countText; the cancel and repeat callbacks
 * are empty.
 */
package app.belnonor.dialog;

import android.animation.Animator;
import android.view.View;

import app.helper.text.StringHelper;
import org.greenrobot.eventbus.EventBus;

public class BonusAnimationListener implements Animator.AnimatorListener {
    public final GiftAnimationDialog dialog;
    public final View view;

    public BonusAnimationListener(GiftAnimationDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so a cancelled animation still hides the view
        // and updates the count.
        view.setVisibility(View.GONE);
        dialog.countText.setText(dialog.rewardCount + "");
        StringHelper.attachDefaultHandler(EventBus.getDefault());
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
