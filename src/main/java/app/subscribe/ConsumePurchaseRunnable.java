/*
 * Acknowledges a completed purchase. It builds AcknowledgePurchaseParams from the purchase token
 * and sends them through the activity's billingClient, and AcknowledgePurchaseListener receives
 * the outcome.
 */
package app.subscribe;

import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public final class ConsumePurchaseRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final Purchase purchase;

    public ConsumePurchaseRunnable(SubscribeActivity subscribeActivity, Purchase purchase) {
        this.activity = subscribeActivity;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        SubscribeActivity subscribeActivity = this.activity;
        Purchase purchase = this.purchase;
        String token = purchase.getPurchaseToken();
        // A null token stops here with IllegalArgumentException on the calling thread, so no
        // acknowledge request is sent and no listener is created.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        subscribeActivity.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseListener(subscribeActivity, purchase));
    }
}
