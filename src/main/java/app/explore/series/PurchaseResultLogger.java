/*
 * On each emitted item, hands the default EventBus instance to StringHelper.attachDefaultHandler.
 */
package app.explore.series;

import com.base.lib.api.bean.GpayBean;

import app.helper.text.StringHelper;
import org.greenrobot.eventbus.EventBus;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore2.series.SeriesImageListActivity;
import io.reactivex.functions.Consumer;

public class PurchaseResultLogger implements Consumer {

    public PurchaseResultLogger(SeriesImageListActivity a) {
    }

    @Override
    public void accept(Object o) throws Exception {
        GpayBean bean = (GpayBean) o;
        StringHelper.attachDefaultHandler(EventBus.getDefault());
    }
}
