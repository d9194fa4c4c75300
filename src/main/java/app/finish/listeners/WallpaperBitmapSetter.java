/*
 * Runnable that WallpaperBitmapLoader posts to the UI thread to put the decoded bitmap into
 * ivFinished; unlike the finish-screen variant it does no lifecycle check or resizing.
 */
package app.finish.listeners;

import android.graphics.Bitmap;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

/**
 * 在主线程把位图设置到 ivFinished。
 */
public class WallpaperBitmapSetter implements Runnable {

    public final WallpaperFinishActivity activity;
    public final Bitmap bitmap;

    public WallpaperBitmapSetter(WallpaperFinishActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.ivFinished.setImageBitmap(bitmap);
    }
}
