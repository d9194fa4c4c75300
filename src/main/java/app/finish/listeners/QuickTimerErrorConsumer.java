/*
 * Error handler for the quick timer stream: logs the throwable's message under the initQuickTimer
 * tag and clears keepFinishedView.
 */
package app.finish.listeners;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import io.reactivex.functions.Consumer;

/**
 * initQuickTimer 计时出错时：记录日志并清除 keepFinishedView 标记。
 */
public class QuickTimerErrorConsumer implements Consumer {

    public final FinishColorPaintActivity activity;

    public QuickTimerErrorConsumer(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) throws Exception {
        Throwable throwable = (Throwable) value;
        AppLog.e("initQuickTimer", throwable.getMessage());
        // ColoringFinishAction clears the same flag, so an error leaves keepFinishedView as a
        // normal finish does.
        activity.keepFinishedView = false;
    }
}
