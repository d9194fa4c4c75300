/*
 * Posted by AcknowledgePurchaseListener onto the UI thread after an acknowledgement returns code
 * 0. Its run only calls the activity's queryPurchases to load the purchase state again.
 */
package app.subscribe;

import com.android.billingclient.api.Purchase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public class RefreshAfterPurchaseRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final Purchase purchase;

    public RefreshAfterPurchaseRunnable(SubscribeActivity subscribeActivity, Purchase purchase) {
        this.activity = subscribeActivity;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        SubscribeActivity subscribeActivity = this.activity;
        int i = SubscribeActivity.responseOk;
        subscribeActivity.queryPurchases();
    }
}
