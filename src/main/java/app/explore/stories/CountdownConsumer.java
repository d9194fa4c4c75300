/*
 * Handles each countdown tick by setting the daily-update adapter's countdown label. The label is
 * the page title followed by the remaining time, but only while the daily entry is unlocked and
 * the tick is not equal to the activity's timestamp; otherwise it is cleared.
 */
package app.explore.stories;

import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.DailyUpdateActivity;

public class CountdownConsumer implements io.reactivex.functions.Consumer {
    public final DailyUpdateActivity activity;

    public CountdownConsumer(DailyUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        long countdown = (Long) obj;
        if (countdown == activity.timestamp) {
            activity.adapter.setCountdownText("");
        } else if (activity.isDailyUnlocked) {
            StringBuilder countdownText = new StringBuilder();
            countdownText.append(activity.pageTitle);
            // The remaining value is the timestamp minus the tick. For example, a timestamp of
            // 3600 and a tick of 600 pass 3000 to secondToTime.
            countdownText.append(TimeUtils.secondToTime(activity.timestamp - countdown));
            activity.adapter.setCountdownText(countdownText.toString());
        } else {
            activity.adapter.setCountdownText("");
        }
    }
}
