package app.billing.paint;

import com.base.lib.api.bean.GpayBean;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Hands the default event bus to the shared helper when a purchase bean arrives.
 */
public class PurchaseConsumer implements io.reactivex.functions.Consumer<GpayBean> {

    public PurchaseConsumer(BottomTabActivity activity) {
    }

    @Override
    public void accept(GpayBean t) throws Exception {
        StringHelper.attachDefaultHandler(org.greenrobot.eventbus.EventBus.getDefault());
    }
}
