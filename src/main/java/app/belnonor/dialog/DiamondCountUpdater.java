/*
 * When its view-removal callback fires, refreshes the weekly reward dialog's diamond label, then
 * hands the dialog to a WeeklyRewardDismissConsumer on the Android main thread after a 500 ms
 * delay.
 */
package app.belnonor.dialog;

import app.analytics.GoldManager;
import app.analytics.ViewRemovalCallback;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog.WeeklyRewardDialog;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class DiamondCountUpdater implements ViewRemovalCallback {
    public final WeeklyRewardDialog dialog;

    public DiamondCountUpdater(WeeklyRewardDialog weeklyRewardDialog) {
        dialog = weeklyRewardDialog;
    }

    @Override // app.analytics.ViewRemovalCallback
    public final void onViewRemoval() {
        // The label shows the gold balance as read from GoldManager at the moment the callback
        // fires.
        dialog.tvDiamond.setText(String.valueOf(GoldManager.getGold()));
        Boolean item = Boolean.TRUE;
        Objects.requireNonNull(item, "item is null");

        // 延迟500毫秒后回调
        io.reactivex.Flowable.just(item).delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WeeklyRewardDismissConsumer(dialog));
    }
}
