package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Objects;

/**
 * Runs once the client is connected. It sends the purchase token together with consumeListener,
 * which receives the outcome.
 */
public final class ConsumePurchaseTask implements Runnable {
    public final BillingHelper manager;
    public final Purchase purchase;
    public final c.d.a.a.i_2 consumeListener;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        Purchase purchase = this.purchase;
        c.d.a.a.i_2 listener = consumeListener;
        Objects.requireNonNull(manager);
        String token = purchase.d();
        // A null token throws IllegalArgumentException and sends nothing. A null manager already
        // failed at requireNonNull above.
        if (token != null) {
            c.d.a.a.h consumeParams = new c.d.a.a.h();
            consumeParams.a = token;
            manager.billingClient.b(consumeParams, listener);
            return;
        }
        throw new IllegalArgumentException("Purchase token must be set");
    }

    public ConsumePurchaseTask(BillingHelper billingHelper, Purchase purchase, c.d.a.a.i_2 consumeResponseListener) {
        this.manager = billingHelper;
        this.purchase = purchase;
        this.consumeListener = consumeResponseListener;
    }
}
