/*
 * Drives the activity's double-tips progress bar from timer ticks and logs each tick.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

public class TimerTickConsumer implements io.reactivex.functions.Consumer {
    public final VectorPaintActivity activity;

    public TimerTickConsumer(VectorPaintActivity vectorPaintActivity) {
        this.activity = vectorPaintActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Long l = (Long) obj;
        AppLog.d("initDoubleTipsView", l + "  ");
        // Progress counts down as ticks grow: tick 0 sets 110, tick 10 sets 100 and tick 110 sets
        // 0.
        this.activity.progressDoubleTips.setProgress(110 - l.intValue());
    }
}
