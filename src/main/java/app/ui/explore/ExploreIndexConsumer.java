/*
 * Stores the daily images of an index response before the view receives it. Only beans of type 0
 * are read. Each ImageInfo in their daily list is copied to an ImageEntry and saved through the
 * model's store. It runs as the doOnNext step of loadIndex, which creates model.store before
 * subscribing.
 */
package app.ui.explore;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.SpUtil;

import java.util.List;

import app.data.model.ImageEntry;

public class ExploreIndexConsumer implements io.reactivex.functions.Consumer {
    public final ExploreModel presenter;

    public ExploreIndexConsumer(final ExploreModel exploreModel) {
        this.presenter = exploreModel;
    }

    @Override
    public void accept(Object obj) throws Exception {
        for (ExploreIndexBean bean : (List<ExploreIndexBean>) ((BaseResponse) obj).getData()) {
            // intValue() unboxes the type, so a bean whose type is null throws here.
            if (bean.type.intValue() == 0) {
                List<ImageInfo> list = bean.daily.imageList;
                // The first daily image's id is kept under "daily_img_id"; an empty image list
                // makes get(0) throw, which doOnNext passes on as a stream error instead of the
                // response.
                SpUtil.getInstance().putString("daily_img_id", list.get(0).id + "");
                for (ImageInfo info : list) {
                    ImageEntry imageEntry = new ImageEntry();
                    imageEntry.imgId = Integer.parseInt(info.id);
                    imageEntry.name = info.name;
                    imageEntry.path = info.path;
                    imageEntry.type = info.type;
                    imageEntry.category = info.category;
                    imageEntry.daily = info.daily;
                    imageEntry.extra = info.extra;
                    // Level is always 0 here, whereas the daily and gallery consumers parse
                    // info.level.
                    imageEntry.level = 0;
                    imageEntry.gallery = info.gallery;
                    if (!TextUtils.isEmpty(imageEntry.extra) && info.extra.contains("story")) {
                        // Only the entry gets the story path; info is left unchanged, unlike in
                        // the daily and gallery consumers.
                        imageEntry.configPath = com.alibaba.fastjson.JSON.parseObject(info.extra).getString("story");
                    }
                    this.presenter.store.save(imageEntry, false);
                }
            }
        }
    }
}
