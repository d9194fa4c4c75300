/*
 * Routes a tap on a banner to an action chosen by the banner's type code. Type 1 opens the review
 * page using the adapter's context. Other types need the adapter's click callback, which is cast
 * to BannerClickListener so its fragment's context can be used. Type 2 launches the series image
 * list from fields of the banner's JSON data, and type 8 opens the banner's redirect URL.
 */
package app.library.image;

import android.content.Context;
import android.view.View;

import com.base.lib.api.bean.BannerBean;

import app.util.AppUtils2;
import app.event.CoinCostEvent;
import app.data.model.BannerItem;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.series.SeriesImageListActivity;

public class BannerClickListener2 implements View.OnClickListener {

    public final BannerItem item;
    public final ImageBannerAdapter adapter;

    public BannerClickListener2(final ImageBannerAdapter adapter, final BannerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BannerBean banner = item.banner;
        if (banner != null) {
            int type = banner.type;
            if (1 == type) {
                Context context = adapter.context;
                banner.getRedirect();
                AppUtils2.openReviewPage(context);
            } else {
                ImageBannerAdapter.ItemClickCallback callback = adapter.clickListener;
                if (callback != null) {
                    // The callback set on the adapter must be a BannerClickListener, or this cast
                    // throws ClassCastException.
                    BannerClickListener listener = (BannerClickListener) callback;
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 8) {
                                AppUtils2.openUrl(listener.fragment.getContext(), banner.getRedirect());
                            }
                        } else {
                            // Reads style and the collection object's id, name, desc, cover and
                            // price, so each of these keys must be present in the banner data.
                            SeriesImageListActivity.launch(listener.fragment.getContext(), banner.data.get("style").getAsInt(),
                                    banner.data.getAsJsonObject("collection").get("id").getAsString(),
                                    banner.data.getAsJsonObject("collection").get("name").getAsString(),
                                    banner.data.getAsJsonObject("collection").get("desc").getAsString(),
                                    banner.data.getAsJsonObject("collection").get("cover").getAsString(),
                                    banner.data.getAsJsonObject("collection").get("price").getAsString(), 1);
                        }
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CoinCostEvent(1));
                    }
                }
            }
        }
    }

}
