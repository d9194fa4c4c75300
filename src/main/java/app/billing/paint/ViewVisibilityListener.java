/*
 * Shows a view for the length of an animation: the view turns visible at start and gone at end,
 * while cancel and repeat do nothing. The activity argument is not kept.
 */
package app.billing.paint;

import android.animation.Animator;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class ViewVisibilityListener implements Animator.AnimatorListener {
    public final View view;

    public ViewVisibilityListener(BottomTabActivity bottomTabActivity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // 8 is View.GONE, so the view also gives up its layout space.
        this.view.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }
}
