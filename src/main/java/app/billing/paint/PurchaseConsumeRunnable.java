/*
 * Consumes one purchase through the activity's billing client: the purchase token becomes
 * ConsumeParams, and consumeAsync reports the outcome to the listener the caller supplied. The
 * activity, purchase and listener are fixed at construction, so every run consumes the same
 * purchase.
 */
package app.billing.paint;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

public final class PurchaseConsumeRunnable implements Runnable {
    public final PaymentTestActivity activity;
    public final Purchase purchase;
    /**
     * Chosen by the caller, unlike acknowledgement, which always reports to PurchaseAckListener.
     */
    public final ConsumeResponseListener listener;

    public PurchaseConsumeRunnable(PaymentTestActivity paymentTestActivity, Purchase purchase, ConsumeResponseListener listener) {
        this.activity = paymentTestActivity;
        this.purchase = purchase;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PaymentTestActivity paymentTestActivity = this.activity;
        Purchase purchase = this.purchase;
        ConsumeResponseListener listener = this.listener;
        String token = purchase.getPurchaseToken();
        // A null getPurchaseToken() throws IllegalArgumentException on the running thread before billingClient is
        // called.
        if (token != null) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            // consumeAsync returns at once, and the listener receives the result and the token
            // later.
            paymentTestActivity.billingClient.consumeAsync(params, listener);
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }
}
