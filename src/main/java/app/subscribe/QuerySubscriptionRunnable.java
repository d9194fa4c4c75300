/*
 * Starts the product lookup for one subscription id. When billing is ready, it builds
 * QueryProductDetailsParams holding a single product of type "subs" and passes them to
 * queryProductDetailsAsync, whose answer goes to ProductDetailsListener.
 */
package app.subscribe;

import com.android.billingclient.api.QueryProductDetailsParams;

import com.google.common.collect.ImmutableList;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

public final class QuerySubscriptionRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final String productId;

    public QuerySubscriptionRunnable(SubscribeActivity subscribeActivity, String str) {
        this.activity = subscribeActivity;
        this.productId = str;
    }

    @Override
    public final void run() {
        SubscribeActivity subscribeActivity = this.activity;
        String str = this.productId;
        // If billingReady is false, run returns silently with no message and no retry. Callers
        // must therefore run this after BillingSetupListener has set the flag.
        if (subscribeActivity.billingReady) {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(str);
            productBuilder.setProductType("subs");
            paramsBuilder.setProductList(ImmutableList.of(productBuilder.build()));
            QueryProductDetailsParams params = paramsBuilder.build();
            subscribeActivity.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(subscribeActivity));
        }
    }
}
