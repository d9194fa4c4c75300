package app.dailyimage.adapter;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils2;

/**
 * Loops the pulse animation: each end schedules one restart after a pause, with a fresh listener
 * so the cycle continues.
 */
public class PulseAnimationListener implements android.animation.Animator.AnimatorListener {

    public final DailyImageHolder adapter;

    public PulseAnimationListener(DailyImageHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restart the animation after a two-second pause
        io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                Long tick = (Long) obj;
                DailyImageHolder adapter = PulseAnimationListener.this.adapter;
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
