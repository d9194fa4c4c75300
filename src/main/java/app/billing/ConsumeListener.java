/*
 * Receives the result of consumeAsync for a purchase sent by ConsumePurchaseTask and reports it on
 * the activity's UI thread. Success goes to onPurchaseAcknowledged, the same callback used for
 * acknowledged purchases; failure goes to notifyError and the log.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.base.lib.utils.AppLog;

public class ConsumeListener implements ConsumeResponseListener {
    public final BillingHelper manager;
    public final Purchase purchase;

    public ConsumeListener(BillingHelper billingManager, Purchase purchase) {
        manager = billingManager;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Both branches post through manager.activity, so the helper must hold a non-null
        // activity.
        if (billingResult.getResponseCode() == 0) {
            if (manager.callback != null) {
                manager.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manager.callback.onPurchaseAcknowledged(purchase);
                    }
                });
            }
            AppLog.d("acknowledgePurchase", "确认成功");
        } else {
            manager.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    manager.notifyError(billingResult.getDebugMessage());
                }
            });
            // Logging runs at once, before the posted error callback executes.
            manager.logResult(billingResult);
        }
    }
}
