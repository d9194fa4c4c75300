/*
 * Handles taps on the header's reward icon: with a true flag it builds a BelnoNorDialog for the
 * adapter's activity; otherwise it shows the date text and schedules HideViewAction to hide it
 * again.
 */
package app.dailyimage.adapter;

import android.view.View;

import app.belnonor.dialog.BelnoNorDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DailyPromptClickListener implements View.OnClickListener {
    public final RewardCheckConsumer consumer;
    public final Boolean rewarded;

    public DailyPromptClickListener(RewardCheckConsumer consumer, Boolean rewarded) {
        this.consumer = consumer;
        this.rewarded = rewarded;
    }

    @Override
    public void onClick(View view) {
        // rewarded is unboxed here, so a null flag throws NullPointerException.
        if (rewarded) {
            new BelnoNorDialog(consumer.adapter.activity);
        } else {
            DailyImageHolder adapter = consumer.adapter;
            // Only a hidden date text starts a timer, so taps made while it shows add no extra
            // timers.
            if (adapter.dateText.getVisibility() != View.VISIBLE) {
                adapter.dateText.setVisibility(View.VISIBLE);
                // Hide the date text again after two seconds
                Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new HideViewAction(adapter)).subscribe();
            }
        }
    }
}
