/*
 * Handles a verified Google Play purchase result by adding the bean's tips, crediting its amount
 * to the diamond balance and then deleting the stored purchase by its token.
 */
package app.explore.series2;

import com.base.lib.api.bean.GpayBean;

import app.analytics.GoldManager;
import app.util.AppUtils2;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class GpayVerifyTask implements io.reactivex.functions.Consumer {
    public final SeriesImageListActivity activity;
    public final GpayBean gpayBean;

    public GpayVerifyTask(SeriesImageListActivity activity, GpayBean bean) {
        this.activity = activity;
        this.gpayBean = bean;
    }

    @Override
    public void accept(Object data) throws Exception {
        GpayBean gpayBeanResult = (GpayBean) data;
        AppUtils2.addTips(gpayBean.tips);
        GoldManager.updateDiamondBalance(gpayBean.amount);
        // The stored purchase is deleted only after the balance update has returned, so a throw in
        // the credit step leaves the record in place.
        activity.purchaseStore.deleteByToken(gpayBean.purchaseToken);

    }
}
