/*
 * Runnable that shows a confirm dialog on the explore fragment when the given timestamp is exactly
 * two days from now and the fragment's dailyDialogShowed flag is false. Confirming logs an
 * analytics event, dismisses the dialog if it is still showing and starts the fragment's
 * countdown.
 */
package app.ui.explore;

import android.app.Dialog;

import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.NewExploreFragment;
import app.analytics.AnalyticsTracker;
import app.belnonor.dialog.ConfirmDialog;

import java.util.Date;

public class DailyPopupTask implements Runnable {
    public final NewExploreFragment fragment;
    public final long time;

    public DailyPopupTask(NewExploreFragment fragment, long time) {
        this.fragment = fragment;
        this.time = time;
    }

    @Override
    public void run() {
        // Only a result of exactly 2 from TimeUtils.differentDays opens the dialog; a result of 1
        // or 3 leaves it closed.
        int days = TimeUtils.differentDays(new Date(time), TimeUtils.getNowDate());
        if (!fragment.dailyDialogShowed && days == 2) {
            // The preference is written before the dialog is shown, so it is set even when the
            // activity is finishing and the dialog never appears; fragment.dailyDialogShowed
            // itself is not changed here.
            SpUtil.getInstance().putBoolean("daily_img_dialog_showed", true);
            fragment.confirmDialog = new ConfirmDialog(fragment.getContext(), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AnalyticsTracker.getInstance().logEvent("daily_popup_click", null);
                    Dialog d = fragment.confirmDialog;
                    if (d != null && d.isShowing()) {
                        fragment.confirmDialog.dismiss();
                    }
                    fragment.startCountdown();
                }
            });
            // The dialog is shown only while the fragment has a live activity that is not
            // finishing.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.confirmDialog.show();
            }
        }
    }
}
