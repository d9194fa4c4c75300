package app.billing.paint;

import com.base.lib.api.bean.GpayBean;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

/**
 * Hands the default event bus to the shared helper when a purchase bean arrives.
 */
public class PurchaseConsumer implements u.a.v.d<GpayBean> {

    public PurchaseConsumer(BottomTabActivity activity) {
    }

    @Override
    public void accept(GpayBean t) throws Exception {
        StringHelper.attachDefaultHandler(e0.b.a.c_2.c());
    }
}
