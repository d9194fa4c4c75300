/*
 * A Runnable that opens the purchase screen for one SkuDetails item. It builds BillingFlowParams
 * from that item and asks the activity's billingClient to launch the flow with the activity as
 * host. It then logs whether the launch call was accepted. The outcome of the purchase itself is
 * not reported here; the billing client delivers it through its own purchase listener.
 */
package app.billing.paint;

import com.android.billingclient.api.SkuDetails;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.PaymentTestActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Objects;

public final class BillingFlowLauncher implements Runnable {
    @Override
    public final void run() {
        PaymentTestActivity activity = this.activity;
        SkuDetails skuDetails = this.skuDetails;

        // activity must be non-null. requireNonNull throws NullPointerException here, before
        // billingClient is read from it.
        Objects.requireNonNull(activity);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        ArrayList<SkuDetails> skuList = new ArrayList<>();
        skuList.add(skuDetails);
        builder.setSkuDetails(skuDetails);
        BillingFlowParams params = builder.build();
        BillingResult responseCode = activity.billingClient.launchBillingFlow(activity, params);
        // Code 0 means the flow was launched, not that a purchase finished; other codes log with
        // getDebugMessage().
        if (responseCode.getResponseCode() == 0) {
            AppLog.d("PaymentTestActivity", "拉起成功");
        } else {
            AppLog.d("launchBillingFlow", responseCode.getResponseCode() + "-" + responseCode.getDebugMessage());
        }
    }

    public final PaymentTestActivity activity;

    public final SkuDetails skuDetails;

    public BillingFlowLauncher(PaymentTestActivity activity, SkuDetails skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }
}
