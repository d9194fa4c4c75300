/*
 * Main-thread step that puts the activity's shared drawable field into ivFinished, then after
 * layout sizes finishedGroup to match the view. Unlike the bitmap variant it always shows the
 * video switch, while the watermark still depends on skipWatermark.
 */
package app.finish.listeners;

import android.view.View;
import android.view.ViewGroup;

import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

/**
 * 在主线程把 activity.drawable 设置到 ivFinished，布局完成后让 finishedGroup
 * 与图片同尺寸，并显示水印和视频切换按钮。
 */
public class FinishedDrawableRunnable implements Runnable {

    public final FinishColorPaintActivity activity;

    public FinishedDrawableRunnable(FinishColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The drawable is applied only while the activity is still alive.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // activity.drawable has to be assigned before this runs, because it is read here rather
        // than passed in.
        activity.ivFinished.setImageDrawable(activity.drawable);
        // Posted so the measurements reflect the view after it has laid out the new drawable.
        activity.ivFinished.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = activity.finishedGroup.getLayoutParams();
                // 宽度尚未测量时以高度代替
                if (activity.ivFinished.getWidth() == 0) {
                    layoutParams.width = activity.ivFinished.getHeight();
                } else {
                    layoutParams.width = activity.ivFinished.getWidth();
                }
                // Height always comes from the view, even when it also stood in for the width.
                layoutParams.height = activity.ivFinished.getHeight();
                StringHelper.logAppLogAppended(new StringBuilder().append(layoutParams.width).append(" ,  "), layoutParams.height,
                        "FinishColorPaintActivity-getWidth");
                activity.finishedGroup.setLayoutParams(layoutParams);
                if (!activity.skipWatermark) {
                    activity.rlWater.setVisibility(View.VISIBLE);
                }
                activity.ivVideoSwitch.setVisibility(View.VISIBLE);
                activity.finishedGroup.setBackgroundResource(2131231386);
            }
        });
    }
}
