/*
 * Runnable queued by BillingHelper.handlePurchases through executeWhenConnected for products
 * flagged "1" in prefs. It builds acknowledge params from the purchase token and hands them, with
 * an AcknowledgeListener, to the shared billingClient, so the result arrives asynchronously.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

public final class AcknowledgePurchaseTask implements Runnable {
    public final BillingHelper manager;
    public final Purchase purchase;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(manager);
        String token = purchase.getPurchaseToken();
        // A null token throws IllegalArgumentException, and no request is sent.
        if (token != null) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            manager.billingClient.acknowledgePurchase(params, new AcknowledgeListener(manager, purchase));
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }

    public AcknowledgePurchaseTask(BillingHelper billingHelper, Purchase purchase) {
        this.manager = billingHelper;
        this.purchase = purchase;
    }
}
