/*
 * Drives a purchase from a screen. startConnection builds the BillingClient and connects; after a
 * successful setup, OnReadyListener runs QueryProductTask, which hands the product id and type to
 * onBillingReady. Loaded details come back through onProductDetailsLoaded and are launched with
 * launchSubscriptionFlow. Each billing operation goes through executeWhenConnected, which runs it
 * at once when connected or else reconnects first with the task as the on-ready step. Completed
 * purchases arrive through purchasesListener, and handlePurchases then acknowledges or consumes
 * them. billingClient and connected are read and written directly by the listener and task
 * classes.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.google.common.collect.ImmutableList;

import java.util.List;

import app.helper.text.StringHelper;

public class BillingHelper {

    /**
     * Null until startConnection builds it. executeWhenConnected dereferences it when not
     * connected, so startConnection must run first.
     */
    public BillingClient billingClient;
    /**
     * Starts false, so the first executeWhenConnected always connects. OnReadyListener sets it
     * true on a setup with code 0 and false on a disconnect.
     */
    public boolean connected;
    public BillingCallback callback;
    public Activity activity;
    /**
     * Code 0 with a non-null list only passes the purchases to the callback; acknowledging or
     * consuming them needs a separate handlePurchases call. Code -1, a disconnected service,
     * reconnects with NoOpTask, so no earlier work resumes. Any other code, such as a user cancel,
     * is only logged.
     */
    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == 0 && list != null) {
                AppLog.d("onPurchasesUpdated", "用户支付成功，请确认");
                if (callback != null) {
                    callback.onPurchasesUpdated(list);
                }
            } else if (responseCode == -1) {
                if (!billingClient.isReady()) {
                    billingClient.startConnection(new OnReadyListener(BillingHelper.this, NoOpTask.INSTANCE));
                }
            } else {
                logResult(billingResult);
            }
        }
    };

    public BillingHelper(Activity activity, BillingCallback billingCallback) {
        this.activity = activity;
        this.callback = billingCallback;
    }

    /**
     * If setup fails, OnReadyListener reports through notifyError and never runs the task. Two
     * calls while disconnected start two connection attempts, each with its own task.
     */
    public void executeWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            billingClient.startConnection(new OnReadyListener(this, runnable));
        }
    }

    /**
     * Pending purchases (state 2) are skipped along with acknowledged ones. Each remaining
     * purchase becomes its own queued task.
     */
    public void handlePurchases(List<Purchase> purchases) {
        String subId;
        for (Purchase purchase : purchases) {
            // Only purchases with getPurchaseState() == 1 and isAcknowledged() false are handled. getProducts() must hold at least one
            // product id, since its first entry is the prefs key.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                // products flagged "1" in prefs are acknowledged, all others consumed
                subId = SpUtil.getInstance().getString((String) purchase.getProducts().get(0));
                // For example, a key holding "1" leads to an acknowledge. Any other value, such as
                // "0" or whatever getString returns for an absent key, leads to a consume.
                if (TextUtils.equals("1", subId)) {
                    executeWhenConnected(new AcknowledgePurchaseTask(this, purchase));
                } else {
                    ConsumeListener listener = new ConsumeListener(this, purchase);
                    executeWhenConnected(new ConsumePurchaseTask(this, purchase, listener));
                }
            }
        }
    }

    /**
     * When billingClient is null, only a log line is written and the callback hears nothing. When
     * the feature is unsupported, onError is called. In both cases no flow starts.
     */
    public void launchSubscriptionFlow(ProductDetails productDetails) {
        boolean isSubSupported = false;
        if (billingClient == null) {
            AppLog.d("PaymentTestActivity", "billingClient == null");
        } else {
            BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
            if(billingResult.getResponseCode() != 0){
                if (callback != null) {
                    callback.onError("设备不支持");
                }
                AppLog.d("PaymentTestActivity", "设备不支持");
            }
            isSubSupported = billingResult.getResponseCode() == 0;
        }
        if (isSubSupported) {
            // With an empty product id and offer token, LaunchBillingFlowTask sets no subscription
            // update params.
            executeWhenConnected(new LaunchBillingFlowTask(this, "", "", productDetails));
        }
    }

    public final void notifyError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public final void logResult(BillingResult billingResult) {
        AppLog.d("PaymentTestActivity", StringHelper.newBuilderWithString("code:").append(billingResult.getResponseCode()).append(",msg:").append(billingResult.getDebugMessage()).toString());
    }

    /**
     * Returns silently when not connected, so calling it before setup succeeds gives no callback.
     * The response, even a failed result or an empty list, is logged and then passed to
     * onProductDetailsLoaded.
     */
    public void queryProductDetails(String productId, String productType) {
        if (!connected) {
            return;
        }

        AppLog.d("PaymentTestActivity", StringHelper.newBuilderWithString("isFeatureSupported: ").append(billingClient.isFeatureSupported("fff")).toString());
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder builder2 = QueryProductDetailsParams.Product.newBuilder();
        builder2.setProductId(productId);
        builder2.setProductType(productType);
        builder.setProductList(ImmutableList.of(builder2.build()));
        QueryProductDetailsParams params = builder.build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                        logResult(billingResult);
                        if (list.size() == 0) {
                            AppLog.d("PaymentTestActivity", "无数据");
                        }
                        if (callback != null) {
                            callback.onProductDetailsLoaded(list);
                        }
                    }
                }
        );
    }

    /**
     * Builds and stores a new client on every call, with pending purchases enabled and updates
     * routed to purchasesListener. A null activity or listener throws before anything is built.
     */
    public void startConnection(String productId, String productType) {
        Activity activity = this.activity;
        PurchasesUpdatedListener listener = purchasesListener;
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClient client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(listener).build();
        billingClient = client;

        // When billingClient.isReady() is true, no connect is issued and QueryProductTask never runs.
        if (!client.isReady()) {
            QueryProductTask queryProductTask = new QueryProductTask(this, productId, productType);
            billingClient.startConnection(new OnReadyListener(this, queryProductTask));
        }

    }

    // The screens' names for the members above: a purchase starts by connecting (the product is
    // queried from onBillingReady) and the first product details found are launched.
    public void querySkuDetails(String productId, String productType) {
        startConnection(productId, productType);
    }

    /**
     * Same as launchSubscriptionFlow, so the subscriptions feature check applies to every product
     * launched this way.
     */
    public void launchBillingFlow(ProductDetails productDetails) {
        launchSubscriptionFlow(productDetails);
    }

}
