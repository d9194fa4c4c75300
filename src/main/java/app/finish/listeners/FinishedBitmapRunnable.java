/*
 * Main-thread step that shows a decoded bitmap in ivFinished and, after the next layout pass,
 * resizes finishedGroup to the image view's size. It then reveals the watermark unless
 * skipWatermark is set, shows the video switch for images that are not the old bitmap type, and
 * sets the group's background.
 */
package app.finish.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.helper.text.StringHelper;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.FinishColorPaintActivity;

/**
 * 在主线程把解码后的位图设置到 ivFinished，布局完成后让 finishedGroup
 * 与图片同尺寸，并按需显示水印和视频切换按钮。
 */
public class FinishedBitmapRunnable implements Runnable {

    public final FinishColorPaintActivity activity;
    public final Bitmap bitmap;

    public FinishedBitmapRunnable(FinishColorPaintActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Skips all view work if the activity is finishing or destroyed, since the background load
        // can end after the user has left.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.ivFinished.setImageBitmap(bitmap);
        // Posting defers the size read until ivFinished has been laid out with the new bitmap;
        // read immediately, the sizes could still be zero.
        activity.ivFinished.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = activity.finishedGroup.getLayoutParams();
                // 宽度尚未测量时以高度代替
                if (activity.ivFinished.getWidth() == 0) {
                    // Example: width 0 and height 900 gives a 900 by 900 group.
                    layoutParams.width = activity.ivFinished.getHeight();
                } else {
                    layoutParams.width = activity.ivFinished.getWidth();
                }
                layoutParams.height = activity.ivFinished.getHeight();
                StringHelper.logAppLogAppended(new StringBuilder().append(layoutParams.width).append(" ,  "), layoutParams.height,
                        "FinishColorPaintActivity-getWidth");
                activity.finishedGroup.setLayoutParams(layoutParams);
                if (!activity.skipWatermark) {
                    activity.rlWater.setVisibility(View.VISIBLE);
                }
                // Old bitmap type images get no video switch; the loader also reads those files
                // without decrypting them.
                if (!activity.imageInfo.isOldBitmapType()) {
                    activity.ivVideoSwitch.setVisibility(View.VISIBLE);
                }
                activity.finishedGroup.setBackgroundResource(2131231386);
            }
        });
    }
}
