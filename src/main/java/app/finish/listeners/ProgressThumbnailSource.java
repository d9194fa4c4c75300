package app.finish.listeners;

import android.graphics.drawable.Drawable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import app.analytics.drawable.ImageDrawableLoader;

public class ProgressThumbnailSource implements u.a.l_2<Object> {
    public final ProgressColorPaintActivity activity;

    public ProgressThumbnailSource(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    /**
     * The drawable may be null, in which case ThumbnailLoadRunnable loads by the thumbnail key
     * instead. The emitted empty string is only a signal before completion.
     */
    @Override public void subscribe(u.a.k_2<Object> emitter) throws Exception {
        Drawable drawable = ImageDrawableLoader.loadDrawable(activity, activity.imageInfo.id);
        activity.runOnUiThread(new ThumbnailLoadRunnable(activity, drawable));
        emitter.onNext("");
        emitter.onComplete();
    }
}
