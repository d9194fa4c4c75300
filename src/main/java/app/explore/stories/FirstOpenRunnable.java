/*
 * Shows the daily-image confirm dialog once, when TimeUtils counts exactly 2 days between showTime
 * and now and the fragment has not shown it yet. The flag is saved before the dialog is built, so
 * it stays set even if the activity is finishing and the dialog never appears. Confirming logs an
 * analytics event, dismisses the dialog if it is showing, and then starts the fragment's refresh
 * ticker.
 */
package app.explore.stories;

import android.app.Dialog;

import app.analytics.AnalyticsTracker;

import app.belnonor.dialog.ConfirmDialog;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.NewExploreFragment;

import java.util.Date;

public class FirstOpenRunnable implements Runnable {
    public final NewExploreFragment fragment;
    public final long showTime;

    public FirstOpenRunnable(NewExploreFragment fragment, long showTime) {
        this.fragment = fragment;
        this.showTime = showTime;
    }

    @Override
    public void run() {
        int between = TimeUtils.differentDays(new Date(showTime), TimeUtils.getNowDate());
        // Only a day difference of exactly 2 triggers the dialog, so a count of 1 or 3 does
        // nothing.
        if (!fragment.dailyDialogShown && between == 2) {
            SpUtil.getInstance().putBoolean("daily_img_dialog_showed", true);
            fragment.confirmDialog = new ConfirmDialog(fragment.getContext(), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Track the event when the user clicks on the confirm button in the popup
                    AnalyticsTracker.getInstance().logEvent("daily_popup_click", null);

                    // Dismiss the dialog if it is currently showing
                    Dialog dialog = fragment.confirmDialog;
                    if (dialog != null && dialog.isShowing()) {
                        fragment.confirmDialog.dismiss();
                    }

                    // Start the refresh ticker after the user confirms
                    fragment.startRefreshTicker();
                }
            });
            // A dialog shown on a missing or finishing activity's window can throw, so it is shown
            // only when the host activity is alive.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.confirmDialog.show();
            }
        }
    }
}
