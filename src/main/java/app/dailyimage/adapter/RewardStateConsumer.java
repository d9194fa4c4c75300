/*
 * Receives the reward check result for the header on the main thread. For true it starts the
 * reward icon animation and stores the returned AnimatorSet in adapter.animatorSet, where
 * onViewDetachedFromWindow can cancel it. For either value it installs a ToggleClickListener on
 * the reward icon with the received flag.
 */
package app.dailyimage.adapter;

import app.util.AppUtils2;

public class RewardStateConsumer implements io.reactivex.functions.Consumer<Boolean> {
    public final DailyImageAdapter adapter;

    public RewardStateConsumer(DailyImageAdapter dailyImageAdapter) {
        this.adapter = dailyImageAdapter;
    }

    @Override
    public void accept(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            adapter.animatorSet = AppUtils2.startIconAnimation(adapter.rewardIcon, new DelayedRetryListener(adapter));
        }
        adapter.rewardIcon.setOnClickListener(new ToggleClickListener(this, bool));
    }
}
