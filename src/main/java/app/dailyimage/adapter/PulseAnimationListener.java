package app.dailyimage.adapter;

import android.animation.Animator;

import java.util.concurrent.TimeUnit;

import app.common.AppUtils2;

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
        u.a.j_2.w(2L, TimeUnit.SECONDS).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new u.a.v.d() {
            @Override
            public void accept(Object obj) throws Exception {
                Long tick = (Long) obj;
                DailyImageHolder adapter = PulseAnimationListener.this.adapter;
                AppUtils2.startPulseAnimation(adapter.pulseView, new PulseAnimationListener(adapter));
            }
        }, u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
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
