package app.subscribe;

import android.text.TextUtils;

import com.base.lib.utils.AppLog;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.common.collect.ImmutableList;

import c.d.a.a.BillingFlowParams;
import c.d.a.a.BillingResult;
import c.d.a.a.ProductDetails;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import java.util.ArrayList;

/**
 * Starts the subscription purchase flow for the given product using its first offer.
 */
public final class LaunchBillingFlowRunnable implements Runnable {
    public final SubscribeActivity activity;
    public final ProductDetails productDetails;

    public LaunchBillingFlowRunnable(SubscribeActivity subscribeActivity, ProductDetails productDetails) {
        this.activity = subscribeActivity;
        this.productDetails = productDetails;
    }

    @Override
    public final void run() {
        boolean hasOldPurchase = true;
        SubscribeActivity subscribeActivity = this.activity;
        ProductDetails productDetails = this.productDetails;
        // Upgrade check. hasOldPurchase is false only when subToken is empty. The second flag is
        // always false because its input is null. So an empty subToken throws "must be provided",
        // and a non-empty one passes.
        if (subscribeActivity.isUpgrade) {
            boolean isEmpty = TextUtils.isEmpty(subscribeActivity.subToken);
            if (isEmpty && TextUtils.isEmpty(null)) {
                hasOldPurchase = false;
            }
            isEmpty = true ^ TextUtils.isEmpty(null);
            if (hasOldPurchase && isEmpty) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            } else if (!(hasOldPurchase || isEmpty)) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
        }
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
        paramsBuilder.setProductDetails(productDetails);
        // Always takes offer 0, so a product with an empty offer list throws here.
        paramsBuilder.b = ((ProductDetails.SubscriptionOfferDetails) productDetails.h.get(0)).a;
        zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        ImmutableList productList = ImmutableList.of(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
        BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
        flowBuilder.a = new ArrayList(productList);
        BillingFlowParams flowParams = flowBuilder.a();
        BillingResult result = subscribeActivity.billingClient.e(subscribeActivity, flowParams);
        // Response code 0 means the flow launched, and only then does this close the loading
        // dialog. Any other code goes to onError with the debug message.
        if (result.a_4 == 0) {
            AppLog.d(subscribeActivity.logTag, "拉起成功");
            subscribeActivity.loadingDialog.dismissLoading();
        } else {
            subscribeActivity.onError(result.b);
            AppLog.d("launchBillingFlow", result.a_4 + "-" + result.b);
        }
    }
}
