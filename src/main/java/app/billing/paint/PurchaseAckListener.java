/*
 * Receives the result of acknowledging a purchase. A response code of 0 logs a success line, and
 * any other code is passed to PaymentTestActivity.logBillingResult to record the failure.
 */
package app.billing.paint;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.Objects;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        PaymentTestActivity activity = this.activity;
        // activity must be non-null. requireNonNull throws NullPointerException at once, before
        // the result is examined.
        Objects.requireNonNull(activity);
        if (result.getResponseCode() == 0) {
            AppLog.d("acknowledgePurchase", "确认成功");
        } else {
            activity.logBillingResult(result);
        }
    }

    public final PaymentTestActivity activity;

    public PurchaseAckListener(PaymentTestActivity activity) {
        this.activity = activity;
    }
}
