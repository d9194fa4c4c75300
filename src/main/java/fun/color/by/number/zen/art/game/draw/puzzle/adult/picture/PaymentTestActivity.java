/*
 * Screen for trying out Google Play Billing by hand. The connect button builds a BillingClient
 * wired to purchaseListener and starts a connection. The product and subscription buttons launch a
 * purchase for the first cached SkuDetails of each type, and these lists are filled by
 * querySkuDetails' async callback. The consume button handles each purchase last reported by the
 * listener. runWhenConnected runs a task at once when billingReady is true; otherwise it passes
 * the task to a new BillingConnectionListener and starts a connection.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.billing.paint.BillingConnectionListener;
import app.billing.paint.BillingFlowLauncher;
import app.billing.paint.PaymentConnectRunnable;
import app.billing.paint.PurchaseAckCallback;
import app.billing.paint.PurchaseAcknowledgeRunnable;
import app.billing.paint.PurchaseConsumeRunnable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentTestActivity extends BaseActivity {

    /**
     * Stays null until the connect button is pressed; launchBillingFlow is the only method here
     * that checks for null first.
     */
    public BillingClient billingClient;
    /**
     * Starts false; this class only reads it, in runWhenConnected.
     */
    public boolean billingReady;
    @BindView(R.id.btn_subs)
    public Button btnSubs;
    @BindView(R.id.btn_product)
    public Button btnProduct;
    @BindView(R.id.content_view)
    public LinearLayout contentView;
    /**
     * Holds the latest successful purchase batch from purchaseListener, which replaces the whole
     * list rather than merging; the consume button walks it.
     */
    public List<Purchase> purchases = new ArrayList<Purchase>();
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // If the code is success and the list is non-null, the cache is replaced; if the code
            // is -1, a reconnect starts. Any other code, and success with a null list, is only
            // logged.
            int code = billingResult.getResponseCode();
            //0 为成功，-1 为服务断开
            if (code == 0 && list != null) {
                AppLog.d("onPurchasesUpdated", "用户支付成功，请确认");
                purchases.clear();
                purchases.addAll(list);
            } else if (code == -1) {
                connectBilling();
            } else {
                logBillingResult(billingResult);
            }
        }
    };

    /**
     * Starts a connection only when the client itself reports it is not ready, and passes a
     * PaymentConnectRunnable for this activity to the listener.
     */
    public final void connectBilling() {
        if (!billingClient.isReady()) {
            PaymentConnectRunnable runnable = new PaymentConnectRunnable(this);
            BillingConnectionListener listener = new BillingConnectionListener(this, runnable);
            billingClient.startConnection(listener);
        }
    }

    /**
     * Unlike connectBilling, this goes by the billingReady field rather than
     * billingClient.isReady(). Each call made while billingReady is false starts its own
     * connection attempt with its own listener.
     */
    public final void runWhenConnected(Runnable task) {
        if (billingReady) {
            task.run();
        } else {
            BillingConnectionListener listener = new BillingConnectionListener(this, task);
            billingClient.startConnection(listener);
        }
    }

    /**
     * Launches only when a client exists and isFeatureSupported("subscriptions") returns 0. The
     * same check applies to one-time products, so a non-zero code blocks both kinds, and the
     * method logs and returns.
     */
    public final void launchBillingFlow(@NonNull SkuDetails skuDetails) {
        boolean isServiceConnected = false;
        if (billingClient == null) {
            AppLog.d("PaymentTestActivity", "billingClient == null");
        } else {
            //检查设备是否支持订阅
            BillingResult result = billingClient.isFeatureSupported("subscriptions");
            if (result.getResponseCode() != 0) {
                AppLog.d("PaymentTestActivity", "设备不支持");
            }
            if (result.getResponseCode() == 0) {
                isServiceConnected = true;
            }
        }
        if (isServiceConnected) {
            BillingFlowLauncher launcher = new BillingFlowLauncher(this, skuDetails);
            runWhenConnected(launcher);
        }
    }

    public final void logBillingResult(@NonNull BillingResult billingResult) {
        AppLog.d("PaymentTestActivity", "code:" + billingResult.getResponseCode() + ",msg:" + billingResult.getDebugMessage());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_test;
    }

    public List<SkuDetails> subscriptionDetails = new ArrayList<SkuDetails>();//订阅
    public List<SkuDetails> productDetails = new ArrayList<SkuDetails>();//产品

    //type: inapp 或 subs
    public final void querySkuDetails(String type) {
        // Always asks for the same two ids under the given type; the ArrayList copy is what
        // setSkusList receives.
        List<String> skuList = new ArrayList<>();
        skuList.add("diamond");
        skuList.add("weekly_hints");
        ArrayList<String> dataList = new ArrayList<>(skuList);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType(type);
        params.setSkusList(dataList);

        // Runs asynchronously once Play answers. Each returned entry is sorted by its own
        // getType(), not by the type that was requested.
        SkuDetailsResponseListener skuDetailsConnectListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                logBillingResult(result);
                if (list == null || list.size() == 0) {
                    AppLog.d("PaymentTestActivity", "无数据");
                }
                // The clear happens before the null check, so a null list leaves no subscriptions
                // cached.
                subscriptionDetails.clear();
                if (list == null) {
                    return;
                }
                for (SkuDetails skuDetails : list) {
                    AppLog.d("PaymentTestActivity", "skuDetails:" + skuDetails.toString());
                    // Entries whose getType() value is neither "inapp" nor "subs" are dropped.
                    switch (skuDetails.getType()) {
                        default:
                            break;
                        case "inapp":
                            productDetails.add(skuDetails);
                            break;
                        case "subs":
                            subscriptionDetails.add(skuDetails);
                            break;
                    }
                }
            }
        };
        billingClient.querySkuDetailsAsync(params.build(), skuDetailsConnectListener);
    }


    /**
     * Each button depends on earlier steps: connect creates the client, subs and product need
     * querySkuDetails results, and consume needs purchases reported by the listener.
     */
    @OnClick({R.id.btn_subs, R.id.btn_product, R.id.btn_consume, R.id.btn_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_subs:
                // Always index 0; if several subscriptions are cached, only the first is ever
                // offered.
                if (subscriptionDetails.size() > 0) {
                    launchBillingFlow(subscriptionDetails.get(0));
                } else {
                    ToastUtils.showLong("没有获取到订阅");
                }
                break;
            case R.id.btn_product:
                if (productDetails.size() > 0) {
                    launchBillingFlow(productDetails.get(0));
                } else {
                    ToastUtils.showLong("没有获取到商品");
                }

                break;
            case R.id.btn_connect:
                if (purchaseListener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                // Each press builds a new client and replaces the field. The Play Billing library
                // requires enablePendingPurchases before build.
                billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseListener).build();
                connectBilling();
                break;
            case R.id.btn_consume:
                // weekly_hints purchases go to PurchaseAcknowledgeRunnable, and diamond purchases
                // go to PurchaseConsumeRunnable with a PurchaseAckCallback; both run through
                // runWhenConnected.
                for (Purchase purchase : purchases) {
                    // Only the first id in getProducts() picks the action, and ids other than these two do
                    // nothing. An empty list throws IndexOutOfBoundsException.
                    switch (purchase.getProducts().get(0)) {
                        case "weekly_hints":
                            runWhenConnected(new PurchaseAcknowledgeRunnable(this, purchase));
                            break;
                        case "diamond":
                            PurchaseAckCallback callback = new PurchaseAckCallback(this);
                            PurchaseConsumeRunnable consumeRunnable = new PurchaseConsumeRunnable(this, purchase, callback);
                            runWhenConnected(consumeRunnable);
                            break;
                    }
                }
                break;
        }
    }
}
