/*
 * Reports a billing failure on the UI thread by closing the activity's loading dialog and showing
 * the result's debug message as a long toast.
 */
package app.subscribe;

import com.base.lib.utils.ToastUtils;

import com.android.billingclient.api.BillingResult;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public class BillingErrorRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final BillingResult result;

    public BillingErrorRunnable(SubscribeActivity subscribeActivity, BillingResult billingResult) {
        this.activity = subscribeActivity;
        this.result = billingResult;
    }

    @Override
    public void run() {
        SubscribeActivity subscribeActivity = this.activity;
        String str = this.result.getDebugMessage();
        // The dialog is dismissed on every failure, so the screen is not left covered by the
        // loading indicator while the toast shows.
        subscribeActivity.loadingDialog.dismissSafely();
        ToastUtils.showLong(str);
    }
}
