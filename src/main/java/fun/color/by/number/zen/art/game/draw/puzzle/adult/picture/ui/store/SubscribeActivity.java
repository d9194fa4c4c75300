/*
 * Drives a subscription purchase through Google Play Billing. launch opens the screen with a
 * placement string and a banner type. init builds the billing client and at once queries owned
 * subscriptions, and the subscribe button shows a loading dialog and queries the product. Every
 * billing task is a Runnable handed to runWhenBillingReady, which runs it at once or after a
 * connection is set up. Results come back through purchasesUpdatedListener, which hands each new,
 * unacknowledged purchase to ConsumePurchaseRunnable; any failure goes to onError, which also
 * closes the loading dialog.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.ToastUtils;

import java.util.List;

import app.belnonor.dialog.LoadingDialog;
import app.subscribe.BillingSetupListener;
import app.subscribe.ConsumePurchaseRunnable;
import app.subscribe.QuerySubsRunnable;
import app.subscribe.QuerySubscriptionRunnable;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

/**
 * VIP subscription screen. "Subscribe" queries the subscription product, launches the purchase
 * flow with its first offer, acknowledges the purchase and then queries the owned subscriptions
 * again (app.subscribe.*). Opened with the placement ("from") and the top banner type ("type").
 */
public class SubscribeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same value as the billing library's OK response code; every result check in this class
     * compares against it.
     */
    public static final int responseOk = 0;
    public static final String SUB_PRODUCT_ID = "vip_subscription";

    public String logTag = "SubscribeActivity";
    public BillingClient billingClient;
    /**
     * Only read in this class: while it stays false, each runWhenBillingReady call starts a new
     * connection before its task runs.
     */
    public boolean billingReady;
    public boolean isUpgrade;
    public String subToken;
    public LoadingDialog loadingDialog;
    public String from;
    public int type;

    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // An OK result with a null list also falls through to onError, as does any other code,
            // such as a cancelled purchase.
            if (billingResult.getResponseCode() == responseOk && list != null) {
                for (Purchase purchase : list) {
                    // Pending purchases and ones already acknowledged are skipped, so a purchase
                    // is handed on only once it is paid for and not yet handled.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        runWhenBillingReady(new ConsumePurchaseRunnable(SubscribeActivity.this, purchase));
                    }
                }
            } else {
                onError(billingResult.getDebugMessage());
            }
        }
    };

    public static void launch(Context context, String from, int type) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("type", type);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void init() {
        from = getIntent().getStringExtra("from");
        // A missing type extra defaults to 1.
        type = getIntent().getIntExtra("type", 1);
        subToken = SpUtil.getInstance().getString("sub_token", "");
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_subscribe).setOnClickListener(this);
        // The billing library requires enablePendingPurchases before build; the listener receives
        // every purchase result of this client.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesUpdatedListener).build();
        queryPurchases();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_subscribe) {
            // onError is the place in this class that dismisses this dialog again.
            loadingDialog.showSafely();
            runWhenBillingReady(new QuerySubscriptionRunnable(this, SUB_PRODUCT_ID));
        }
    }

    /**
     * Runs the task now when connected, else once the connection is set up.
     */
    public void runWhenBillingReady(Runnable runnable) {
        if (billingReady) {
            runnable.run();
        } else {
            billingClient.startConnection(new BillingSetupListener(this, runnable));
        }
    }

    /**
     * Queries the owned subscriptions (PurchaseUpdateListener updates the VIP state).
     */
    public void queryPurchases() {
        runWhenBillingReady(new QuerySubsRunnable(this));
    }

    /**
     * Reports "设备不支持" when the device has no subscriptions.
     */
    public boolean isSubscriptionSupported() {
        BillingResult result = billingClient.isFeatureSupported("subscriptions");
        if (result.getResponseCode() != responseOk) {
            onError("设备不支持");
            return false;
        }
        return true;
    }

    public void onError(String message) {
        // String.valueOf keeps the log call working when the debug message is null, logging
        // "null".
        AppLog.d(logTag, String.valueOf(message));
        loadingDialog.dismissSafely();
        ToastUtils.showLong(message);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is created; the screen talks to billing directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
