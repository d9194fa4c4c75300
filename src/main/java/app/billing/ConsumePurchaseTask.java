/*
 * Runnable queued by BillingHelper.handlePurchases for products not flagged "1" in prefs. It sends
 * a consume request for the purchase token to the shared billingClient, and the listener given to
 * the constructor receives the result.
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

public final class ConsumePurchaseTask implements Runnable {
    public final BillingHelper manager;
    public final Purchase purchase;
    public final ConsumeResponseListener consumeListener;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        Purchase purchase = this.purchase;
        ConsumeResponseListener listener = consumeListener;
        Objects.requireNonNull(manager);
        String token = purchase.getPurchaseToken();
        // A null token throws IllegalArgumentException. When executeWhenConnected defers this task
        // to a connection callback, the throw happens there rather than in handlePurchases.
        if (token != null) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            manager.billingClient.consumeAsync(consumeParams, listener);
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }

    public ConsumePurchaseTask(BillingHelper billingHelper, Purchase purchase, ConsumeResponseListener consumeResponseListener) {
        this.manager = billingHelper;
        this.purchase = purchase;
        this.consumeListener = consumeResponseListener;
    }
}
