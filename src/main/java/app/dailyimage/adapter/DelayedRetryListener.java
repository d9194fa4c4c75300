/*
 * Replays the reward icon animation in a loop with a pause between runs. When one run ends, a
 * two-second RxJava timer fires on the main thread and starts a new run with a fresh listener of
 * this same kind, so each run schedules the next.
 */
package app.dailyimage.adapter;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils2;

public class DelayedRetryListener implements Animator.AnimatorListener {

    public final DailyImageAdapter host;

    public DelayedRetryListener(DailyImageAdapter host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // replay the icon animation after a 2 second pause
        host.disposable = io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                host.animatorSet = AppUtils2.startIconAnimation(host.rewardIcon, new DelayedRetryListener(host));
            }
        });
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
