package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.google.common.collect.ImmutableList;

import java.util.List;

import app.helper.text.StringHelper;

/**
 * Holds one client plus a connected flag. Requests go through executeWhenConnected, so they wait
 * for code 0 from OnReadyListener. queryProductDetails instead just returns when not connected.
 */
public class BillingHelper {

    public c.d.a.a.c_2 billingClient;
    public boolean connected;
    public BillingCallback callback;
    public Activity activity;
    public c.d.a.a.o_2 purchasesListener = new c.d.a.a.o_2() {
        @Override
        public void a(c.d.a.a.g billingResult, List<Purchase> list) {
            int responseCode = billingResult.a_4;
            // A code-0 result with a null list falls through to the last branch and is only
            // logged.
            if (responseCode == 0 && list != null) {
                AppLog.d("onPurchasesUpdated", "用户支付成功，请确认");
                if (callback != null) {
                    callback.onPurchasesUpdated(list);
                }
            } else if (responseCode == -1) {
                if (!billingClient.d()) {
                    billingClient.i(new OnReadyListener(BillingHelper.this, NoOpTask.INSTANCE));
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
     * Runs the task at once when connected. Otherwise it runs only after a later code-0 result,
     * and never if that result fails.
     */
    public void executeWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            billingClient.i(new OnReadyListener(this, runnable));
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        String subId;
        for (Purchase purchase : purchases) {
            // Only purchases with b() == 1 and e() false are handled. g() must hold at least one
            // product id, since its first entry is the prefs key.
            if (purchase.b() == 1 && !purchase.e()) {
                // products flagged "1" in prefs are acknowledged, all others consumed
                subId = SpUtil.getInstance().getString((String) purchase.g().get(0));
                if (TextUtils.equals("1", subId)) {
                    executeWhenConnected(new AcknowledgePurchaseTask(this, purchase));
                } else {
                    ConsumeListener listener = new ConsumeListener(this, purchase);
                    executeWhenConnected(new ConsumePurchaseTask(this, purchase, listener));
                }
            }
        }
    }

    public void launchSubscriptionFlow(c.d.a.a.k_2 productDetails) {
        boolean isSubSupported = false;
        if (billingClient == null) {
            AppLog.d("PaymentTestActivity", "billingClient == null");
        } else {
            // An unsupported result is reported and logged, and nothing is launched. A null client
            // is only logged, with no callback.
            c.d.a.a.g billingResult = billingClient.c("subscriptions");
            if(billingResult.a_4 != 0){
                if (callback != null) {
                    callback.onError("设备不支持");
                }
                AppLog.d("PaymentTestActivity", "设备不支持");
            }
            isSubSupported = billingResult.a_4 == 0;
        }
        if (isSubSupported) {
            // The empty id and offer token skip the offer-token branch in LaunchBillingFlowTask.
            executeWhenConnected(new LaunchBillingFlowTask(this, "", "", productDetails));
        }
    }

    public final void notifyError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public final void logResult(c.d.a.a.g billingResult) {
        AppLog.d("PaymentTestActivity", StringHelper.newBuilderWithString("code:").append(billingResult.a_4).append(",msg:").append(billingResult.b).toString());
    }

    public void queryProductDetails(String productId, String productType) {
        // Before the first code-0 connection, this returns with no callback and no log.
        if (!connected) {
            return;
        }

        AppLog.d("PaymentTestActivity", StringHelper.newBuilderWithString("isFeatureSupported: ").append(billingClient.c("fff")).toString());
        c.d.a.a.p_2.a builder = new c.d.a.a.p_2.a();
        c.d.a.a.p_2.b.a builder2 = new c.d.a.a.p_2.b.a();
        builder2.a = productId;
        builder2.b = productType;
        builder.a(ImmutableList.of(builder2.a()));
        c.d.a.a.p_2 params = new c.d.a.a.p_2(builder);
        billingClient.f(params, new c.d.a.a.l_2() {
                    @Override
                    public void a(@NonNull c.d.a.a.g billingResult, @NonNull List<c.d.a.a.k_2> list) {
                        logResult(billingResult);
                        // An empty list is logged but still passed to the callback.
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
     * Both checks throw before any client exists. Each call replaces billingClient and the
     * connection state that goes with it.
     */
    public void startConnection(String productId, String productType) {
        Activity activity = this.activity;
        c.d.a.a.o_2 listener = purchasesListener;
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        c.d.a.a.d client = new c.d.a.a.d(true, activity, listener);
        billingClient = client;

        // When billingClient.d() is true, no connect is issued and QueryProductTask never runs.
        if (!client.d()) {
            QueryProductTask queryProductTask = new QueryProductTask(this, productId, productType);
            billingClient.i(new OnReadyListener(this, queryProductTask));
        }

    }

}
