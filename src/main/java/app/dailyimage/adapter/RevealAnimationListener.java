/*
 * Runs when the host's lock overlay animation ends and hides that overlay. On API 21 and later it
 * plays a 500 ms circular reveal of the reward badge layout, and only after the reveal ends does
 * it stop the Lottie view and show the progress icon. Older devices do the same clean-up at once,
 * without the reveal.
 */
package app.dailyimage.adapter;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

public class RevealAnimationListener implements Animation.AnimationListener {

    public final DailyImageAdapter host;

    public RevealAnimationListener(DailyImageAdapter host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.lockOverlay.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 21) {
            // cx and cy average the badge's opposite edges as getLeft, getRight, getTop and
            // getBottom report them; for example, left 100 and right 300 give cx 200.
            final int cx = (host.rewardBadgeLayout.getRight() + host.rewardBadgeLayout.getLeft()) / 2;
            final int cy = (host.rewardBadgeLayout.getBottom() + host.rewardBadgeLayout.getTop()) / 2;
            // The radius reaches the farthest extent on each axis, so the circle covers the view.
            // With cx 200 and width 200, max(200, 0) is 200; with cy 50 and height 100, max(50,
            // 50) is 50. The result is hypot(200, 50), about 206.
            float radius = (float) Math.hypot((double) Math.max(cx, host.rewardBadgeLayout.getWidth() - cx), (double) Math.max(cy, host.rewardBadgeLayout.getHeight() - cy));
            host.animator = ViewAnimationUtils.createCircularReveal(host.rewardBadgeLayout, cx, cy, 0.0f, radius);
            host.animator.setDuration(500);
            host.animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    LottieAnimationView lottieAnimationView = host.lottieView;
                    // lottieView may be null, so it is only stopped when present.
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                        host.lottieView.removeAllAnimatorListeners();
                    }
                    host.progressIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            host.animator.start();
            // Returning here keeps the immediate fallback below from also running on newer
            // devices.
            return;
        }
        host.lockOverlay.setVisibility(View.GONE);
        LottieAnimationView lottieAnimationView = host.lottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            host.lottieView.removeAllAnimatorListeners();
        }
        host.progressIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
