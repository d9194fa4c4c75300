/*
 * Sets the weekly reward dialog's buttons from an emitted value. Only a Boolean true together with
 * a loaded rewarded ad shows the watch-ad button and clears the receive button's background.
 * False, any non-Boolean value, or no loaded ad hides watch-ad and restores the receive button's
 * background resource.
 */
package app.belnonor.dialog;

import android.view.View;

import io.reactivex.functions.Consumer;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.WeeklyRewardDialog;

public class WeeklyRewardStateConsumer implements Consumer<Object> {
    public final WeeklyRewardDialog dialog;

    public WeeklyRewardStateConsumer(WeeklyRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object data) throws Exception {
        if (data instanceof Boolean) {
            if (((Boolean) data) && dialog.rewardAdLoaded) {
                dialog.tvWatchAd.setVisibility(View.VISIBLE);
                dialog.tvReceiveAward.setBackground(null);
            } else {
                dialog.tvReceiveAward.setBackgroundResource(2131231113);
                dialog.tvWatchAd.setVisibility(View.GONE);
            }
        } else {
            dialog.tvReceiveAward.setBackgroundResource(2131231113);
            dialog.tvWatchAd.setVisibility(View.GONE);
        }
    }
}
