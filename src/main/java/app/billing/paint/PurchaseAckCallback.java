/*
 * Handles the result of a consume request for PaymentTestActivity. A response code of 0 logs a
 * success line under the "acknowledgePurchase" tag. Any other code is passed to the activity's
 * logBillingResult, which records the failure.
 */
package app.billing.paint;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public class PurchaseAckCallback implements ConsumeResponseListener {

    public final PaymentTestActivity activity;

    public PurchaseAckCallback(PaymentTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult responseCode, @NonNull String purchaseToken) {
        if (responseCode.getResponseCode() == 0) {
            AppLog.d("acknowledgePurchase", "确认成功");
        } else {
            activity.logBillingResult(responseCode);
        }
    }
}
