package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ColorPaintApplication;

import java.util.List;

/**
 * Checks subscription support, then fetches "subs" purchases. From them it updates the VIP flag
 * and the saved sub_id and sub_token.
 */
public class SubscriptionQueryListener implements io.reactivex.functions.Consumer<Object> {

    public final BillingConnection manager;

    public SubscriptionQueryListener(BillingConnection manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object o)  throws Exception{
        AppLog.d("querySubscriptionAsync",Thread.currentThread().getName());
        boolean isSubSupported = false;
        // A null client or an unsupported result ends with a log line only, and the VIP flag keeps
        // its previous value.
        if (manager.billingClient == null) {
            AppLog.d("PayStateManager", "billingClient == null");
        }else {
            c.d.a.a.g billingResult = manager.billingClient.c("subscriptions");
            if(billingResult.a_4 != 0){
                AppLog.d("PayStateManager", "设备不支持");
            }
            isSubSupported = billingResult.a_4 == 0;
        }

        if (isSubSupported) {
            manager.billingClient.g("subs",
                    new c.d.a.a.n_2() {
                        @Override
                        public void a(@NonNull c.d.a.a.g billingResult, @NonNull List<Purchase> list) {
                            // An empty list clears VIP, but a non-empty list can only set it. If
                            // no purchase in the list has f() true, the previous flag stays.
                            if(list.size() > 0){
                                io.reactivex.Observable.fromIterable(list).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        Purchase p = (Purchase)o;
                                        // Each purchase with f() true overwrites sub_id and
                                        // sub_token, so with several the last one written wins.
                                        if(p.f()){
                                            ColorPaintApplication.setVip(true);
                                            // g() must hold at least one product id, because its
                                            // first entry is read without a check.
                                            AppLog.d("PayStateManager", (String) p.g().get(0));
                                            SpUtil.getInstance().putString("sub_id", (String) p.g().get(0));
                                            SpUtil.getInstance().putString("sub_token", p.d());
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
