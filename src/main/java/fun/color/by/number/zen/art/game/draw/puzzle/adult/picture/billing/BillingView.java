package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.base.lib.base.BaseView;

import java.util.List;

/**
 * Billing callbacks of the main screen: buying a product, the loaded product details, updated and
 * acknowledged purchases, and errors.
 */
public interface BillingView extends BaseView {

    void buySku(String sku, String type);

    void onSkuDetailsLoaded(List<SkuDetails> list);

    void onPurchasesUpdated(List<Purchase> list);

    void onPurchaseAcknowledged(Purchase purchase);

    void onBillingError();

    void onError(String message);
}
