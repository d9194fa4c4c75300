/*
 * When the activity reports that subscriptions are supported, asks the billing client for the
 * user's current "subs" purchases and hands the result to PurchaseUpdateListener. Otherwise it
 * does nothing.
 */
package app.subscribe;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public final class QuerySubsRunnable implements Runnable {
    public final SubscribeActivity activity;

    public QuerySubsRunnable(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public final void run() {
        SubscribeActivity subscribeActivity = this.activity;
        if (subscribeActivity.isSubscriptionSupported()) {
            subscribeActivity.billingClient.queryPurchasesAsync("subs", new PurchaseUpdateListener(subscribeActivity));
        }
    }
}
