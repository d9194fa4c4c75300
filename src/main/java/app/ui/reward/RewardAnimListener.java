package app.ui.reward;

import android.animation.Animator;
import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.reward.NewRewardFragment;

/**
 * The flying-diamond animation: the diamond shows when the animation starts and is hidden and
 * put back in place when it ends or is cancelled.
 */
public class RewardAnimListener implements Animator.AnimatorListener {

    public final NewRewardFragment fragment;

    public RewardAnimListener(NewRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.diamondAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        reset();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        reset();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Undoes every property the flight may have changed, so the next run starts from the resting
     * place at normal size.
     */
    private void reset() {
        View view = fragment.diamondAnimView;
        // INVISIBLE rather than GONE keeps the diamond's layout space.
        view.setVisibility(View.INVISIBLE);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
