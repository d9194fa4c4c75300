/*
 * Starts an in-app purchase when a diamond product is picked. It stores the product and the
 * "series" marker on the activity, logs the pay start, shows the loading dialog and opens a
 * billing connection.
 */
package app.explore.series2;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.belnonor.dialog.DiamondPickDialog;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class StoreNavigationListener implements DiamondPickDialog.DiamondSelectListener {
    public final SeriesImageListActivity activity;

    public StoreNavigationListener(SeriesImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String productId) {
        activity.product = GoldManager.getProduct(productId);
        activity.pendingProductId = "series";
        AnalyticsTracker.getInstance().logPayStart(productId, "series");
        activity.loadingDialog.show();
        // Billing starts last, only after the product is stored and the loading dialog is shown.
        activity.billingHelper.startConnection(productId, "inapp");
    }
}
