package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.base.lib.base.BaseView;

import java.util.List;

import app.billing.BillingCallback;

/**
 * Billing callbacks of the main screen: buying a product, the loaded product details, updated and
 * acknowledged purchases, and errors. These are BillingHelper's callbacks under the screen's names.
 */
public interface BillingView extends BaseView, BillingCallback {

    void buySku(String sku, String type);

    void onSkuDetailsLoaded(List<ProductDetails> list);

    void onPurchasesUpdated(List<Purchase> list);

    void onPurchaseAcknowledged(Purchase purchase);

    void onBillingError();

    void onError(String message);

    // Connected: the product is asked for. Flow launched: the loading state ends. Details found: launched.
    @Override
    default void onBillingReady(String productId, String productType) {
        // Buying starts only once billing reports it is ready for this product.
        buySku(productId, productType);
    }

    @Override
    default void onLaunchSucceeded() {
        // onBillingError doubles as the end of the loading state here, so implementations must not
        // treat it only as a failure.
        onBillingError();
    }

    @Override
    default void onProductDetailsLoaded(List<ProductDetails> list) {
        // Implementers override onSkuDetailsLoaded, not this.
        onSkuDetailsLoaded(list);
    }
}
