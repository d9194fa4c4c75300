/*
 * Builds the flow parameters for one ProductDetails and launches the billing flow on the helper's
 * activity. When both productId and offerToken are non-empty, offerToken is set as the old
 * purchase token of a subscription update; otherwise only the product details are set. A launch
 * with code 0 calls onLaunchSucceeded, and any other code goes to notifyError and the log with its
 * code. The purchase itself arrives later through BillingHelper.purchasesListener.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.base.lib.utils.AppLog;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Objects;

public final class LaunchBillingFlowTask implements Runnable {
    public final BillingHelper manager;
    public final String productId;
    public final String offerToken;
    public final ProductDetails productDetails;

    @Override
    public final void run() {
        BillingHelper manager = this.manager;
        String productId = this.productId;
        String offerToken = this.offerToken;
        ProductDetails productDetails = this.productDetails;
        Objects.requireNonNull(manager);
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // This branch runs only when both strings are non-empty. launchSubscriptionFlow passes
        // empty strings, so no subscription update params are set on that path.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(offerToken)) {
            // Inside this branch offerToken is non-empty, so hasOldPurchase is always true and
            // hasExternalId always false, and neither check below throws. For example, productId
            // "a" with offerToken "t" gives true and false and reaches the builder.
            boolean hasOldPurchase = !(TextUtils.isEmpty(offerToken) && TextUtils.isEmpty((CharSequence) null));
            boolean hasExternalId = !TextUtils.isEmpty((CharSequence) null);
            if (hasOldPurchase && hasExternalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!hasOldPurchase && !hasExternalId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            BillingFlowParams.SubscriptionUpdateParams.Builder newBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            newBuilder.setOldPurchaseToken(offerToken);
            // productId only decides whether this branch runs; offerToken supplies the old token.
            newBuilder.setReplaceProrationMode(4);
            builder.setSubscriptionUpdateParams(newBuilder.build());
        }
        BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder2.setProductDetails(productDetails);
        // build() checks both before the params are wrapped into the list. Their messages name
        // ProductDetails and offerToken as required.
        ImmutableList of = ImmutableList.of(builder2.build());
        builder.setProductDetailsParamsList(new ArrayList<>(of));
        BillingFlowParams flowParams = builder.build();
        // The returned code covers only the launch, not whether the user completes the purchase.
        BillingResult result = manager.billingClient.launchBillingFlow(manager.activity, flowParams);
        // With a null callback, a successful launch is only logged.
        if (result.getResponseCode() == 0) {
            AppLog.d("PaymentTestActivity", "拉起成功");
            BillingCallback billingCallback = manager.callback;
            if (billingCallback != null) {
                billingCallback.onLaunchSucceeded();
                return;
            }
            return;
        }
        manager.notifyError(result.getDebugMessage());
        AppLog.d("launchBillingFlow", result.getResponseCode() + "-" + result.getDebugMessage());
    }

    public LaunchBillingFlowTask(BillingHelper billingHelper, String productId, String offerToken, ProductDetails productDetails) {
        this.manager = billingHelper;
        this.productId = productId;
        this.offerToken = offerToken;
        this.productDetails = productDetails;
    }
}
