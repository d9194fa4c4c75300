/*
 * Completion action for the coloring playback: turns the video off, clears keepFinishedView and
 * swaps the animated coloringFinishView for the static ivFinished image.
 */
package app.finish.listeners;

import android.view.View;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

import io.reactivex.functions.Action;

/**
 * 着色过程结束：关闭视频开关，清除 keepFinishedView，
 * 隐藏 coloringFinishView 并显示静态完成图。
 */
public class ColoringFinishAction implements Action {

    public final FinishColorPaintActivity activity;

    public ColoringFinishAction(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        // The video is switched off first, then the flag is cleared, then the two views trade
        // visibility.
        activity.refreshVideo(false);
        activity.keepFinishedView = false;
        activity.coloringFinishView.setVisibility(View.GONE);
        activity.ivFinished.setVisibility(View.VISIBLE);
    }
}
