/*
 * Glide request listener for AchievementDialogActivity that sets the activity's canShare flag once
 * an image has loaded. Both callbacks return false, so Glide still does its default handling of
 * the result or the failure.
 */
package app.achievement;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;

public class AchievementDialogListener implements RequestListener {
    public final AchievementDialogActivity activity;

    public AchievementDialogListener(AchievementDialogActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable  = (Drawable) resource;
        // Only a successful load sets the flag; a failed load leaves canShare as it was.
        activity.canShare=true;
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
