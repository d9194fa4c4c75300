package app.dailyimage.adapter;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.utils.AppUtils2;

/**
 * Loops the reward icon animation: each run ends, waits, then starts again with a new listener.
 */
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
        host.disposable = u.a.j_2.w(2L, TimeUnit.SECONDS).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new u.a.v.d() {
            @Override
            public void accept(Object obj) throws Exception {
                // A fresh listener is attached on every restart, so the cycle keeps repeating;
                // host.disposable holds the pending wait.
                host.animatorSet = AppUtils2.startIconAnimation(host.rewardIcon, new DelayedRetryListener(host));
            }
        }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
