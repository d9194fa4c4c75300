/*
 * Tracks the billing connection for SubscribeActivity. A successful setup sets billingReady and
 * then runs the optional pending Runnable. A failed setup closes the loading dialog and toasts the
 * debug message. A disconnect clears billingReady, so later work that checks the flag, such as
 * QuerySubscriptionRunnable, skips its request.
 */
package app.subscribe;

import androidx.annotation.NonNull;

import com.base.lib.utils.ToastUtils;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public class BillingSetupListener implements BillingClientStateListener {
    public final SubscribeActivity activity;
    public final Runnable runnable;

    public BillingSetupListener(SubscribeActivity subscribeActivity, Runnable runnable) {
        this.activity = subscribeActivity;
        this.runnable = runnable;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            // The flag is set before the pending Runnable runs, so a Runnable that checks
            // billingReady sees true. A null Runnable just ends setup here.
            this.activity.billingReady = true;
            if (this.runnable != null) {
                this.runnable.run();
                return;
            }
            return;
        }
        SubscribeActivity subscribeActivity = this.activity;
        String str = billingResult.getDebugMessage();
        subscribeActivity.loadingDialog.dismissSafely();
        ToastUtils.showLong(str);
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.activity.billingReady = false;
    }
}
