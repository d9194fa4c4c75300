/*
 * Refreshes the stored VIP state from the user's subscriptions on an io thread. It checks that the
 * client supports subscriptions and queries purchases of type "subs". For each auto-renewing
 * purchase it sets VIP and stores the first product id under sub_id and the token under sub_token
 * in prefs. If the client is null or the feature is unsupported, only a log line is written, and
 * the VIP flag and prefs stay as they were.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;

import java.util.List;

public class SubscriptionQueryListener implements io.reactivex.functions.Consumer<Object> {

    public final BillingConnection manager;

    public SubscriptionQueryListener(BillingConnection manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o)  throws Exception{
        // Logs the name of the current thread, an io scheduler thread when started by
        // QuerySubscriptionTask.
        AppLog.d("querySubscriptionAsync",Thread.currentThread().getName());
        boolean isSubSupported = false;
        if (manager.billingClient == null) {
            AppLog.d("PayStateManager", "billingClient == null");
        }else {
            BillingResult billingResult = manager.billingClient.isFeatureSupported("subscriptions");
            if(billingResult.getResponseCode() != 0){
                AppLog.d("PayStateManager", "设备不支持");
            }
            isSubSupported = billingResult.getResponseCode() == 0;
        }

        if (isSubSupported) {
            // connected is not checked here. ConnectAndQueryTask starts this only after a
            // successful setup or while connected is true.
            manager.billingClient.queryPurchasesAsync("subs",
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            // An empty list clears VIP, but a non-empty list can only set it. If
                            // no purchase in the list has isAutoRenewing() true, the previous flag stays.
                            if(list.size() > 0){
                                // Purchases are delivered one at a time in list order on the io
                                // scheduler, so one purchase's prefs writes never interleave with
                                // the next one's.
                                io.reactivex.Observable.fromIterable(list).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        Purchase p = (Purchase)o;
                                        // Each purchase with isAutoRenewing() true overwrites sub_id and
                                        // sub_token, so with several the last one written wins.
                                        if(p.isAutoRenewing()){
                                            ColorPaintApplication.setVip(true);
                                            // getProducts() must hold at least one product id, because its
                                            // first entry is read without a check.
                                            AppLog.d("PayStateManager", (String) p.getProducts().get(0));
                                            SpUtil.getInstance().putString("sub_id", (String) p.getProducts().get(0));
                                            SpUtil.getInstance().putString("sub_token", p.getPurchaseToken());
                                        }
                                    }
                                });
                            }else {
                                ColorPaintApplication.setVip(false);
                            }
                        }
                    });
        }
    }
}
