/*
 * Handles the billing library's reply to a purchase acknowledgement by switching back to the UI
 * thread. On success it runs RefreshAfterPurchaseRunnable, which queries purchases again;
 * otherwise it runs BillingErrorRunnable, which closes the loading dialog and shows the error.
 */
package app.subscribe;

import com.android.billingclient.api.Purchase;
import com.base.lib.utils.AppLog;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public final class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {
    public final SubscribeActivity activity;
    public final Purchase purchase;

    public AcknowledgePurchaseListener(SubscribeActivity subscribeActivity, Purchase purchase) {
        this.activity = subscribeActivity;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        SubscribeActivity subscribeActivity = this.activity;
        Purchase purchase = this.purchase;
        // Response code 0 is the billing library's OK code. Any other code takes the error path
        // below, without a retry.
        if (billingResult.getResponseCode() == 0) {
            subscribeActivity.runOnUiThread(new RefreshAfterPurchaseRunnable(subscribeActivity, purchase));
            AppLog.d("acknowledgePurchase", "确认成功");
            return;
        }
        subscribeActivity.runOnUiThread(new BillingErrorRunnable(subscribeActivity, billingResult));
    }
}
