/*
 * Side effect run on each index response before the view receives it: it walks the returned
 * sections and copies their items into local storage. Sections of type 1, 6 or 7 become ImageEntry
 * rows in the story repository, and a type 1 section also stores its first item's id as the daily
 * image. Type 10 sections become ExploreSeries rows in the local repository; every other type is
 * skipped. Both repositories must exist first, which loadIndex ensures.
 */
package app.explore.stories;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.utils.SpUtil;

import java.util.List;

import app.util.AppUtils2;

import app.data.model.ExploreSeries;
import app.data.model.ImageEntry;

public class ExploreResponseConsumer implements io.reactivex.functions.Consumer<Object> {
    public final ExploreModel model;

    public ExploreResponseConsumer(ExploreModel exploreModel) {
        this.model = exploreModel;
    }

    @Override
    public void accept(Object obj) throws Exception {
        List<ExploreIndexResponse.ExploreIndexBean> list;
        // A null data list throws here; the exception ends the stream and reaches the subscriber
        // as an error, after any earlier saves.
        List<ExploreIndexResponse> list2 = (List) ((BaseResponse) obj).getData();
        for (ExploreIndexResponse exploreIndexResponse : list2) {
            if (TextUtils.equals(exploreIndexResponse.type, "1") || TextUtils.equals(exploreIndexResponse.type, "6") || TextUtils.equals(exploreIndexResponse.type, "7")) {
                list = exploreIndexResponse.content;
                if (TextUtils.equals(exploreIndexResponse.type, "1") && list.size() > 0) {
                    // Only the first item of the first type 1 section counts per section; an id of
                    // 42 is saved as the string "42".
                    SpUtil.getInstance().putString("daily_img_id", list.get(0).id + "");
                }
            } else {
                if (TextUtils.equals(exploreIndexResponse.type, "10")) {
                    for (ExploreIndexResponse.ExploreIndexBean exploreIndexBean : exploreIndexResponse.content) {
                        String title = AppUtils2.formatText(exploreIndexBean.name);
                        String desc = AppUtils2.formatText(exploreIndexBean.desc);
                        ExploreSeries exploreSeries = new ExploreSeries();
                        exploreSeries.cover = exploreIndexBean.cover;
                        exploreSeries.level = exploreIndexBean.level;
                        exploreSeries.type = exploreIndexBean.type;
                        exploreSeries.imageIds = exploreIndexBean.imageIds;
                        exploreSeries.themeId = exploreIndexBean.id + "";
                        exploreSeries.title = title;
                        exploreSeries.descString = desc;
                        // price must be a decimal integer string; null or any other text throws
                        // NumberFormatException and stops the remaining saves.
                        exploreSeries.price = Integer.parseInt(exploreIndexBean.price);
                        this.model.localRepo.save(exploreSeries);
                    }
                }
                // Type 10 and unknown types skip the ImageEntry loop below.
                continue;
            }
            for (ExploreIndexResponse.ExploreIndexBean exploreIndexBean2 : list) {
                ImageEntry imageEntry = new ImageEntry();
                imageEntry.imgId = exploreIndexBean2.id;
                imageEntry.name = exploreIndexBean2.name;
                imageEntry.path = exploreIndexBean2.path;
                imageEntry.type = exploreIndexBean2.type;
                imageEntry.category = exploreIndexBean2.category;
                imageEntry.daily = exploreIndexBean2.daily;
                String str = imageEntry.extra = exploreIndexBean2.extra;
                imageEntry.level = exploreIndexBean2.level;
                imageEntry.gallery = exploreIndexBean2.gallery;
                // extra is parsed as JSON only when it contains "story"; for extra
                // {"story":"a/b.json"} configPath becomes a/b.json. Non-JSON text containing that
                // word makes the parse throw.
                if (!TextUtils.isEmpty(str) && exploreIndexBean2.extra.contains("story")) {
                    imageEntry.configPath = com.alibaba.fastjson.JSON.parseObject(exploreIndexBean2.extra).getString("story");
                }
                this.model.storyRepo.save(imageEntry, false);
            }
        }
    }
}
