// Stands in for Play Billing's client (com.android.billingclient.api.BillingClient, billing 5.1); Google Play cannot be
// reached here. It connects at once; product details carry the ids asked for; a purchase flow is launched and then
// answers USER_CANCELED: nothing is ever paid. Only a test may change that, with setNextPurchase: the next flow then
// answers OK with the test's purchase, which is owned from then on (queryPurchasesAsync lists it, acknowledge and
// consume take it). Every answer comes on the main thread, as in Play Billing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Owned purchases sit in static fields shared by every client in the JVM and last until
 * clearPurchases, whereas Play Billing keeps them on the user's account.
 */
public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** Test hook: the next purchase flow answers OK with this purchase (null: back to USER_CANCELED). */
    public static void setNextPurchase(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: forget every purchase owned so far. */
    public static void clearPurchases() {
        OWNED.clear();
        nextPurchase = null;
    }

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with a null listener and without enablePendingPurchases, both of which Play
         * Billing's build rejects with IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult readyResult() {
        return connected ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * Connects synchronously and never calls onBillingServiceDisconnected; isReady is already true
     * on return, before the setup callback runs.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        connected = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    /**
     * The feature name is ignored: every feature is reported OK while connected, where Play
     * Billing can answer FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return readyResult();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener l) {
        final BillingResult answer = readyResult();
        final List<ProductDetails> details = new ArrayList<>();
        if (connected) {
            for (QueryProductDetailsParams.Product product : params.products) {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onProductDetailsResponse(answer, details);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener l) {
        final BillingResult answer = readyResult();
        final List<SkuDetails> details = new ArrayList<>();
        if (connected) {
            for (String sku : params.skus) {
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.skuType).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onSkuDetailsResponse(answer, details);
            }
        });
    }

    /**
     * Shows no UI and ignores the activity and params; the purchase is stored as owned before the
     * listener hears of it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return readyResult();
        }
        final Purchase purchase = nextPurchase;
        nextPurchase = null;
        if (purchase != null) {
            OWNED.put(purchase.getPurchaseToken(), purchase);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (purchase == null) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
                } else {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(purchase);
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
                }
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(String productType, final PurchasesResponseListener l) {
        final BillingResult answer = readyResult();
        final List<Purchase> purchases = new ArrayList<>();
        if (connected) {
            purchases.addAll(OWNED.values());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onQueryPurchasesResponse(answer, purchases);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener l) {
        Purchase owned = connected ? OWNED.get(params.purchaseToken) : null;
        if (owned != null) {
            OWNED.put(params.purchaseToken, owned.acknowledged());
        }
        final BillingResult answer = !connected ? readyResult()
                : owned != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onAcknowledgePurchaseResponse(answer);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener l) {
        Purchase owned = connected ? OWNED.remove(params.purchaseToken) : null;
        final BillingResult answer = !connected ? readyResult()
                : owned != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onConsumeResponse(answer, params.purchaseToken);
            }
        });
    }
}
