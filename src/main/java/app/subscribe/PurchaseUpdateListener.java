package app.subscribe;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.store.SubscribeActivity;

/**
 * Owned subscriptions: the user is VIP while any of them is auto-renewing, and that purchase's
 * token is kept on the activity. No renewing subscription clears VIP.
 */
public class PurchaseUpdateListener implements PurchasesResponseListener {
    public final SubscribeActivity activity;

    public PurchaseUpdateListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // Starts false, so an empty list or one holding only non-renewing purchases clears VIP.
        boolean vip = false;
        for (Purchase purchase : list) {
            if (purchase.isAutoRenewing()) {
                vip = true;
                // With several renewing purchases, the last one in the list leaves its token here.
                activity.subToken = purchase.getPurchaseToken();
            }
        }
        ColorPaintApplication.setVip(vip);
    }
}
