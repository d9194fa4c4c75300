/*
 * Opens the achievement dialog once Glide finishes preloading an achievement icon, whether the
 * load succeeds or fails, so the dialog appears either way. ShareDataObserver creates one listener
 * per matched achievement. It passes the whole achievement list and the match's index, so the
 * dialog also receives the achievement that follows it.
 */
package app.explore.theme;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.achievement.AchievementDialogActivity;

import java.util.List;

import app.data.model.AchievementData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AchievementImageListener implements RequestListener {
    public final ShareDataObserver holder;
    public final List images;
    public final int index;
    public final AchievementData.AchievementBean achievement;

    public AchievementImageListener(ShareDataObserver shareDataObserver, List<AchievementData.AchievementBean> achievementBeanList, int index, AchievementData.AchievementBean achievement) {
        this.holder = shareDataObserver;
        this.images = achievementBeanList;
        this.index = index;
        this.achievement = achievement;
    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        AchievementData.AchievementBean next=null;
        // A later entry exists only when size exceeds index+1. With three items and index 2, 3 > 3
        // is false and next stays null.
        if(images.size()>index+1){
            next = (AchievementData.AchievementBean) images.get(index+1);
        }
        AchievementDialogActivity.start(holder.activity, false, achievement, next);
        // Returning false leaves Glide to run its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable=(Drawable)resource;
        AchievementData.AchievementBean bean=null;
        // Same next-entry lookup as on failure, so a loaded icon and a failed one open the same
        // dialog.
        if(images.size()>index+1){
            bean = (AchievementData.AchievementBean) images.get(index+1);
        }
        AchievementDialogActivity.start(holder.activity, false, achievement, bean);
        return false;
    }
}
