/*
 * Callbacks through which the billing classes report back to a screen: connection ready, product
 * details loaded, flow launched, purchases updated, purchase acknowledged or consumed, and errors.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingCallback {

    void onBillingReady(String productId, String productType);

    void onLaunchSucceeded();

    void onError(String message);

    void onPurchasesUpdated(List<Purchase> purchases);

    void onPurchaseAcknowledged(Purchase purchase);

    void onProductDetailsLoaded(List<ProductDetails> productDetailsList);
}
