/*
 * Shows the fragment's diamond animation view while an Animator runs, and sets it to GONE when the
 * animation ends.
 */
package p.a.a.a.a.a.a.a.a.a.a.q2.reward;

import android.animation.Animator;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward.NewRewardFragment;

public class DiamondAnimListener implements Animator.AnimatorListener{
    public final NewRewardFragment rewardFragment;

    public DiamondAnimListener(NewRewardFragment rewardFragment) {
        this.rewardFragment = rewardFragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation also hides the view. This handler checks for null, but onAnimationStart does
        // not, so the view must exist when the animation starts.
        if (rewardFragment.diamondAnimView != null) {
            rewardFragment.diamondAnimView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        rewardFragment.diamondAnimView.setVisibility(View.VISIBLE);
    }
}
