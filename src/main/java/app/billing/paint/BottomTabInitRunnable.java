/*
 * Defers a badge refresh: when run, it calls updateBadge on the activity reached through the
 * callback's outer field.
 */
package app.billing.paint;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

public class BottomTabInitRunnable implements Runnable {

    public final BottomTabActivity.TabCallback activity;

    public BottomTabInitRunnable(BottomTabActivity.TabCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.outer.updateBadge();
    }
}
