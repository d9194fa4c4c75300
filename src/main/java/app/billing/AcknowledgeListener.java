/*
 * Receives the result of an acknowledge request sent by AcknowledgePurchaseTask and reports it to
 * the BillingHelper's callback. On response code 0 the purchase goes to onPurchaseAcknowledged; on
 * any other code the debug message goes to notifyError and the result is logged.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.base.lib.utils.AppLog;

import java.util.Objects;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingHelper manager;
    public final Purchase purchase;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingHelper manager = this.manager;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(manager);
        // Code 0 is the billing library's OK. Every other code, including a disconnected service,
        // takes the error path below.
        if (billingResult.getResponseCode() == 0) {
            BillingCallback billingCallback = manager.callback;
            if (billingCallback != null) {
                billingCallback.onPurchaseAcknowledged(purchase);
            }
            AppLog.d("acknowledgePurchase", "确认成功");
            return;
        }
        manager.notifyError(billingResult.getDebugMessage());
        manager.logResult(billingResult);
    }

    public AcknowledgeListener(BillingHelper billingHelper, Purchase purchase) {
        this.manager = billingHelper;
        this.purchase = purchase;
    }
}
