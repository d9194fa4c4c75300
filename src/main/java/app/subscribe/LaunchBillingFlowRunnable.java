/*
 * Opens the purchase sheet for one subscription product. It takes the first subscription offer of
 * the given ProductDetails, wraps it in BillingFlowParams and calls launchBillingFlow with the
 * activity. On code 0 it logs and closes the loading dialog; on any other code it passes the debug
 * message to the activity's onError and logs the code and message.
 */
package app.subscribe;

import android.text.TextUtils;

import com.base.lib.utils.AppLog;
import com.google.common.collect.ImmutableList;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import java.util.ArrayList;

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
        // The checks reduce to one rule, because the null arguments are always empty.
        // hasOldPurchase ends false exactly when subToken is empty, and isEmpty ends false, so the
        // first throw cannot fire and the second fires whenever subToken is empty. Example:
        // subToken "" makes hasOldPurchase false, so the second exception is thrown before any
        // billing call. With a non-empty subToken, both checks pass.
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
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        paramsBuilder.setProductDetails(productDetails);
        // Precondition: the product must have at least one subscription offer. Only the token of
        // the first offer in the list is used.
        paramsBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails) productDetails.getSubscriptionOfferDetails().get(0)).getOfferToken());
        ImmutableList productList = ImmutableList.of(paramsBuilder.build());
        BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
        flowBuilder.setProductDetailsParamsList(new ArrayList(productList));
        BillingFlowParams flowParams = flowBuilder.build();
        BillingResult result = subscribeActivity.billingClient.launchBillingFlow(subscribeActivity, flowParams);
        if (result.getResponseCode() == 0) {
            AppLog.d(subscribeActivity.logTag, "拉起成功");
            subscribeActivity.loadingDialog.dismissSafely();
        } else {
            subscribeActivity.onError(result.getDebugMessage());
            AppLog.d("launchBillingFlow", result.getResponseCode() + "-" + result.getDebugMessage());
        }
    }
}
