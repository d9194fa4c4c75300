/*
 * Closes the weekly reward dialog when an item arrives. It casts the item to Boolean without using
 * the value, and dismisses only while the fragment is added, so an item arriving after removal
 * does nothing.
 */
package app.belnonor.dialog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.WeeklyRewardDialog;

import io.reactivex.functions.Consumer;

public class WeeklyRewardDismissConsumer implements Consumer {
    public final WeeklyRewardDialog dialog;

    public WeeklyRewardDismissConsumer(WeeklyRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object data) throws Exception {
        Boolean booldata = (Boolean) data;
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
