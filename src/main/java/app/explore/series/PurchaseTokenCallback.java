package app.explore.series;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.belnonor.dialog.DiamondPickDialog.DiamondSelectListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;

/**
 * When a product is picked, stores it and the source "series", logs the pay start, shows
 * the loading dialog, and then starts an in-app purchase.
 */
public class PurchaseTokenCallback implements DiamondSelectListener {
    public final SeriesImageListActivity activity;

    public PurchaseTokenCallback(SeriesImageListActivity a) {
        this.activity = a;
    }

    @Override
    public void onSelected(String productId) {
        this.activity.product = GoldManager.getProduct(productId);
        this.activity.source = "series";
        AnalyticsTracker.getInstance().logPayStart(productId, "series");
        this.activity.loadingDialog.show();
        this.activity.billingHelper.startConnection(productId, "inapp");
    }
}
