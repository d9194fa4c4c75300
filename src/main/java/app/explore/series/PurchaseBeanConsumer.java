/*
 * Applies a completed purchase using the bean given at construction. It adds the purchase's tips,
 * updates the diamond balance by its amount, and deletes the stored purchase record by its token.
 */
package app.explore.series;

import com.base.lib.api.bean.GpayBean;

import app.analytics.GoldManager;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;
import io.reactivex.functions.Consumer;

public class PurchaseBeanConsumer implements Consumer {
    public final SeriesImageListActivity activity;
    public final GpayBean bean;

    public PurchaseBeanConsumer(SeriesImageListActivity activity, GpayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void accept(Object o) throws Exception {
        GpayBean bean = (GpayBean) o;
        AppUtils2.addTips(this.bean.tips);
        GoldManager.updateDiamondBalance(this.bean.amount);
        // The record is deleted only after the balance update; if that update throws, the record
        // stays in place.
        this.activity.purchaseRecordStore.deleteByToken(this.bean.purchaseToken);
    }
}
