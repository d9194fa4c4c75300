/*
 * Receives subscription product details and, on the UI thread, either reports that no product is
 * available or starts the purchase. With at least one product it shows the loading dialog and
 * takes the first ProductDetails. When subscriptions are supported, it then asks the activity to
 * run LaunchBillingFlowRunnable once billing is ready.
 */
package app.subscribe;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.ToastUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

import java.util.List;

public class ProductDetailsListener implements ProductDetailsResponseListener {
    public final SubscribeActivity activity;

    public ProductDetailsListener(SubscribeActivity subscribeActivity) {
        this.activity = subscribeActivity;
    }

    @Override
    public void onProductDetailsResponse(@NonNull final BillingResult billingResult, @NonNull final List<ProductDetails> productDetailsList) {
        // An empty list is only logged here; the message the user sees comes from the Runnable
        // below.
        if (productDetailsList.size() == 0) {
            AppLog.d(this.activity.logTag, "无数据");
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SubscribeActivity subscribeActivity = ProductDetailsListener.this.activity;
                List list = productDetailsList;
                int i = SubscribeActivity.responseOk;
                // A null or empty list dismisses the dialog and shows a toast. The BillingResult
                // is never examined, so a failed query that returns no products ends on this same
                // path.
                if (list == null || list.size() <= 0) {
                    subscribeActivity.loadingDialog.dismissSafely();
                    ToastUtils.showLong("商品不可用");
                    return;
                }
                subscribeActivity.loadingDialog.showSafely();
                ProductDetails productDetails = (ProductDetails) list.get(0);
                if (subscribeActivity.isSubscriptionSupported()) {
                    subscribeActivity.runWhenBillingReady(new LaunchBillingFlowRunnable(subscribeActivity, productDetails));
                }
            }
        });
    }
}
