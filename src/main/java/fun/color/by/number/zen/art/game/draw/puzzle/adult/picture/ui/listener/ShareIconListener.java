package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.listener;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;

/**
 * Glide listener for the share card's achievement icon: once the icon is shown the share button
 * may act (canShare). Returning false lets Glide set the image as usual.
 */
public class ShareIconListener implements RequestListener {

    public final AchievementDialogActivity activity;

    public ShareIconListener(AchievementDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // A failed load leaves canShare as it was, so sharing stays off unless an earlier load
        // succeeded.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // This listener only ever sets canShare to true, never back to false.
        activity.canShare = true;
        return false;
    }
}
