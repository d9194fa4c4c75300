/*
 * Reacts to the end of the finish animation. If the paint view is active, it shows the button bar
 * with its fade animation. It then runs the given layout animation, starts the coloring playback
 * with no delay and sets showContinue. The bottom line and the more-pictures fragment become
 * visible only if eventReceived is already set. Start, cancel and repeat are ignored.
 */
package app.finish.listeners;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

//完成动画结束后显示按钮栏、播放布局动画
public class FinishAnimationListener implements Animator.AnimatorListener {
    public final FinishColorPaintActivity activity;
    /**
     * The view Animation run on llAnimLayout. It is separate from the Animator that each callback
     * receives, which shadows this name, so the code below uses this.animation.
     */
    public final Animation animation;

    public FinishAnimationListener(FinishColorPaintActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        AppLog.d("FinishColorPaintActivity", "animationView-onAnimationEnd");
        if (activity.isPaintView) {
            AppLog.d("FinishColorPaintActivity", "llBtnTab.startAnimation");
            activity.llBtnTab.setVisibility(View.VISIBLE);
            activity.llBtnTab.startAnimation(activity.alphaAnimation);
        }
        activity.llAnimLayout.startAnimation(this.animation);
        activity.playColoringAnimation(0L);
        activity.showContinue = true;
        if (activity.eventReceived) {
            activity.lineBottom.setVisibility(View.VISIBLE);
            activity.fragmentMorePic.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onAnimationCancel(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
