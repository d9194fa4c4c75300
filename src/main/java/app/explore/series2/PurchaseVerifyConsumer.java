/*
 * On each emitted purchase result, calls StringHelper.attachDefaultHandler with the default
 * EventBus; neither the activity passed in nor the result is kept.
 */
package app.explore.series2;

import com.base.lib.api.bean.GpayBean;

import app.helper.text.StringHelper;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class PurchaseVerifyConsumer implements io.reactivex.functions.Consumer {
    public PurchaseVerifyConsumer(SeriesImageListActivity activity) {
    }

    @Override
    public void accept(Object data) throws Exception {
        GpayBean entity = (GpayBean) data;
        StringHelper.attachDefaultHandler(org.greenrobot.eventbus.EventBus.getDefault());
    }
}
