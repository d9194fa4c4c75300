/*
 * Runnable that sets the drawable it was built with on ivFinished; because it updates a view, it
 * has to run on the main thread, and it makes no lifecycle check before setting.
 */
package app.finish.listeners;

import android.graphics.drawable.Drawable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.WallpaperFinishActivity;

/**
 * 在主线程把 drawable 设置到 ivFinished。
 */
public class WallpaperDrawableSetter implements Runnable {

    public final WallpaperFinishActivity activity;
    public final Drawable drawable;

    public WallpaperDrawableSetter(WallpaperFinishActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        activity.ivFinished.setImageDrawable(drawable);
    }
}
