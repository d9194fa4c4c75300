package app.dailyimage.adapter;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils2;

/**
 * Loops the pulse animation: each end schedules one restart after a pause, with a fresh listener
 * so the cycle continues until the icon has left the window.
 */
public class PulseAnimationListener implements android.animation.Animator.AnimatorListener {

    public final DailyImageHolder adapter;

    public PulseAnimationListener(DailyImageHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restart the animation after a two-second pause. One wait per adapter: a loop started
        // again for the same icon replaces the pending wait.
        if (adapter.pulseTimer != null) {
            adapter.pulseTimer.dispose();
        }
        adapter.pulseTimer = io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                Long tick = (Long) obj;
                DailyImageHolder adapter = PulseAnimationListener.this.adapter;
                if (!adapter.rewardIcon.isAttachedToWindow()) {
                    return;
                }
                AppUtils2.startPulseAnimation(adapter.rewardIcon, new PulseAnimationListener(adapter));
            }
        });
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
