/*
 * Holds the billing client, the connection flag and the purchase listener that
 * ConnectAndQueryTask, ConnectionListener and QuerySubscriptionTask share to check subscription
 * state. The constructor only stores the context and opens the app database. billingClient is not
 * built here, so it must be assigned before ConnectAndQueryTask runs while connected is false.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

public class BillingConnection {
    public final Context context;
    public BillingClient billingClient;
    /**
     * Set true by ConnectionListener after a setup with code 0, and false on a service disconnect.
     */
    public boolean connected;

    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            // Only response code -1 is acted on: when billingClient.isReady() is false, it reconnects
            // with nothing to run afterwards. All other results, including success, are ignored.
            if ((responseCode != 0 || purchases == null) && responseCode == -1 && !billingClient.isReady()) {
                billingClient.startConnection(new ConnectionListener(BillingConnection.this, NoOpRetryTask.INSTANCE));
            }
        }
    };


    public BillingConnection(Context context) {
        this.context = context;
        AppDatabase.getInstance().open();
    }
}
