package app.billing.paint;

import com.base.lib.api.bean.GpayBean;

import app.analytics.GoldManager;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Success callback after consume purchase completes.
 * Shows the purchase tips, updates diamond balance and passes the purchase token to the activity.
 */
public class PurchaseCompleteConsumer implements io.reactivex.functions.Consumer<GpayBean> {

    public final BottomTabActivity activity;
    public final GpayBean bean;

    public PurchaseCompleteConsumer(BottomTabActivity activity, GpayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void accept(GpayBean s) throws Exception {
        app.util.AppUtils2.addTips(bean.tips);
        GoldManager.updateDiamondBalance(bean.amount);
        activity.purchaseRecordHelper.record(bean.purchaseToken);
    }
}
