/*
 * Takes RewardStatusSource's flag on the main thread: true starts the reward icon's pulse loop,
 * and either way the icon gets a DailyPromptClickListener carrying that flag.
 */
package app.dailyimage.adapter;

import app.util.AppUtils2;

import io.reactivex.functions.Consumer;

public class RewardCheckConsumer implements Consumer<Boolean> {
    public final DailyImageHolder adapter;

    public RewardCheckConsumer(final DailyImageHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Boolean rewarded) throws Exception {
        if (rewarded) {
            AppUtils2.startPulseAnimation(adapter.rewardIcon, new PulseAnimationListener(adapter));
        }

        this.adapter.rewardIcon.setOnClickListener(new DailyPromptClickListener(this, rewarded));
    }
}
