/*
 * On the main thread, shows the preview in ivShow through Glide. It uses the drawable already
 * loaded by ProgressThumbnailSource or, when that is null, the image's thumbnail key. When Glide
 * delivers the resource, the preview is set and ProgressLayoutRunnable is posted to the preview
 * view. That runnable sizes the container and may start the replay.
 */
package app.finish.listeners;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.GlideApp;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint.ProgressColorPaintActivity;

public class ThumbnailLoadRunnable implements Runnable {
    public final ProgressColorPaintActivity activity;
    public final Drawable drawable;

    public ThumbnailLoadRunnable(ProgressColorPaintActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // All work is skipped once the activity is finishing or destroyed, since Glide refuses to
        // start a load for a destroyed activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {

                @Override
                public void onResourceReady(@NonNull Object resource,
                              @Nullable com.bumptech.glide.request.transition.Transition transition) {
                    Drawable loaded = (Drawable) resource;
                    activity.ivShow.setImageDrawable(loaded);
                    activity.ivShow.post(new ProgressLayoutRunnable(activity));
                }
            };
            if (drawable != null) {
                GlideApp.with(activity).load(drawable).into(target);
            } else {
                GlideApp.with(activity)
                        .load(activity.imageInfo.getThumbKey())
                        .into(target);
            }
        }
    }
}
