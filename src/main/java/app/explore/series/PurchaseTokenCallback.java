package app.explore.series;

import app.analytics.AnalyticsTracker;
import app.analytics.GoldManager;
import app.belnonor.dialog.DiamondPickDialog.DiamondSelectListener;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;

/**
 * When a product is picked, stores its price and the source "series", logs the pay start, shows
 * the billing helper, and then starts an in-app purchase.
 */
public class PurchaseTokenCallback implements DiamondSelectListener {
    public final SeriesImageListActivity activity;

    public PurchaseTokenCallback(SeriesImageListActivity a) {
        this.activity = a;
    }

    @Override
    public void onSelected(String productId) {
        this.activity.totalUnlockPrice = GoldManager.getProduct(productId);
        this.activity.viewAttacher = "series";
        AnalyticsTracker.getInstance().logPayStart(productId, "series");
        this.activity.billingHelper.show();
        this.activity.cachedImagesJson.purchase(productId, "inapp");
    }
}
