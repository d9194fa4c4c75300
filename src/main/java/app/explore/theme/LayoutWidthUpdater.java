/*
 * Runnable that resizes the activity's layout group to a new aspect ratio while keeping its
 * current height, then shows the given drawable in the next-image view.
 */
package app.explore.theme;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.theme.ThemeFinishedActivity;

public class LayoutWidthUpdater implements Runnable {
    public final ThemeFinishedActivity.NextImageHolder holder;
    public final float ratioFrom;
    public final float ratioTo;
    public final Drawable imageDrawable;

    public LayoutWidthUpdater(ThemeFinishedActivity.NextImageHolder holder, float ratioFrom, float ratioTo, Drawable imageDrawable) {
        this.holder = holder;
        this.ratioFrom = ratioFrom;
        this.ratioTo = ratioTo;
        this.imageDrawable = imageDrawable;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = holder.activity.layoutGroup.getLayoutParams();
        // Width is rescaled from the current height: height 600, ratioFrom 1.5 and ratioTo 0.75
        // give 600 / 1.5 * 0.75 = 300; the int cast drops any fraction.
        layoutParams.width = (int) (layoutParams.height / ratioFrom * ratioTo);
        // Setting the params back makes the view request a new layout with the changed width.
        holder.activity.layoutGroup.setLayoutParams(layoutParams);
        holder.activity.ivNextImg.setImageDrawable(imageDrawable);
    }
}
