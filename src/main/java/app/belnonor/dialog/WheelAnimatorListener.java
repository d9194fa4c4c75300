/*
 * Shows the wheel dialog's pointer icon when the prize animation starts and sets it to GONE when
 * it ends. Cancel and repeat do nothing, and because a cancelled Android animator still calls
 * onAnimationEnd, the icon is hidden then too.
 */
package app.belnonor.dialog;

import android.animation.Animator;
import android.view.View;

public class WheelAnimatorListener implements Animator.AnimatorListener {
    public final BelnoNorDialog2 dialog;

    public WheelAnimatorListener(BelnoNorDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dialog.pointerIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.pointerIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
