/*
 * Shows the list activity's animation view while an animation runs and hides it with GONE when it
 * ends. Cancel and repeat are ignored. A cancelled Animator still calls onAnimationEnd, so the
 * view is hidden in that case too.
 */
package app.explore.theme;

import android.animation.Animator;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.SectionListActivity;

public class SectionAnimListener implements Animator.AnimatorListener{
    public final SectionListActivity activity;

    public SectionAnimListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.llAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.llAnimView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
