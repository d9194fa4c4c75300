/*
 * Loads the current image's drawable on whatever thread subscribes, then hands it to
 * ThumbnailLoadRunnable on the main thread for display. After that it emits a single empty-string
 * item and completes. The emitted value carries no data and only signals that loading has run.
 */
package app.finish.listeners;

import android.graphics.drawable.Drawable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

import app.analytics.image.ImageDrawableLoader;

public class ProgressThumbnailSource implements io.reactivex.ObservableOnSubscribe<Object> {
    public final ProgressColorPaintActivity activity;

    public ProgressThumbnailSource(ProgressColorPaintActivity activity) {
        this.activity = activity;
    }

    @Override public void subscribe(io.reactivex.ObservableEmitter<Object> emitter) throws Exception {
        Drawable drawable = ImageDrawableLoader.loadDrawable(activity, activity.imageInfo.id);
        activity.runOnUiThread(new ThumbnailLoadRunnable(activity, drawable));
        emitter.onNext("");
        emitter.onComplete();
    }
}
