package app.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

/**
 * Tracks a client and connected flag for the subscription check. The constructor opens AppDatabase
 * as a side effect.
 */
public class BillingConnection {
    public final Context context;
    public c.d.a.a.c_2 billingClient;
    public boolean connected;

    public c.d.a.a.o_2 purchasesListener = new c.d.a.a.o_2() {
        @Override
        public void a(c.d.a.a.g billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.a_4;
            // Only response code -1 is acted on: when billingClient.d() is false, it reconnects
            // with nothing to run afterwards. All other results, including success, are ignored.
            if ((responseCode != 0 || purchases == null) && responseCode == -1 && !billingClient.d()) {
                billingClient.i(new ConnectionListener(BillingConnection.this, NoOpRetryTask.INSTANCE));
            }
        }
    };


    public BillingConnection(Context context) {
        this.context = context;
        AppDatabase.getInstance().open();
    }
}
