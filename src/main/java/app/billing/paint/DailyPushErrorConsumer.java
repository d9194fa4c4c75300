/*
 * Logs the message of each error it receives under a fixed tag; nothing is retried or rethrown.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Logs error events during WorkManager periodic push initialization.
 */
public class DailyPushErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public DailyPushErrorConsumer(BottomTabActivity activity) {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppLog.d("DailyPushWorker-error", throwable.getMessage());
    }
}
