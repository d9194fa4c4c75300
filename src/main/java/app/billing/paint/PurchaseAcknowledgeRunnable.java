/*
 * Acknowledges one purchase through the activity's billing client, building
 * AcknowledgePurchaseParams from the purchase token; the outcome goes to a new PurchaseAckListener
 * bound to the same activity.
 */
package app.billing.paint;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

public final class PurchaseAcknowledgeRunnable implements Runnable {
    public final PaymentTestActivity activity;
    /**
     * Fixed at construction, so every run acknowledges this same purchase.
     */
    public final Purchase purchase;

    public PurchaseAcknowledgeRunnable(PaymentTestActivity paymentTestActivity, Purchase purchase) {
        this.activity = paymentTestActivity;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        PaymentTestActivity paymentTestActivity = this.activity;
        Purchase purchase = this.purchase;
        String token = purchase.getPurchaseToken();
        // Same check as PurchaseConsumeRunnable: a null getPurchaseToken() throws instead of calling
        // billingClient.
        if (token != null) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            // acknowledgePurchase is asynchronous, so run returns before the result is known; the
            // outcome is handled only in PurchaseAckListener.
            paymentTestActivity.billingClient.acknowledgePurchase(params, new PurchaseAckListener(paymentTestActivity));
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }
}
