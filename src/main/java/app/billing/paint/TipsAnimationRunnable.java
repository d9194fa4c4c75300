/*
 * Runnable that plays a short pulse on the tips layout of VectorPaintActivity. It does nothing
 * once the activity is finishing or destroyed, or when the tips animation is turned off. Otherwise
 * it scales rlTips on both axes together and stores the running AnimatorSet in hintAnimSet.
 */
package app.billing.paint;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class TipsAnimationRunnable implements Runnable {
    public final VectorPaintActivity activity;

    public TipsAnimationRunnable(VectorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.tipsAnimDisabled) {
            return;
        }
        activity.rlTips.clearAnimation();
        final RelativeLayout target = activity.rlTips;
        // Every callback here is empty, so the set reacts to no animation event.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        // Each axis goes 0.9, 1.1, 1.1, 0.9 in three equal steps of about 167 ms within the 500 ms
        // that setDuration sets. repeatCount 1 plays this twice, about one second in total.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.1f, 1.1f, 0.9f);
        scaleX.setRepeatCount(1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.1f, 1.1f, 0.9f);
        scaleY.setRepeatCount(1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
        activity.hintAnimSet = animatorSet;
    }
}
