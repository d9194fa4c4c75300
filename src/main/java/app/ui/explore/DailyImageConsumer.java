/*
 * Copies each ImageInfo of a daily-images response onto a new ImageEntry and saves it through a
 * fresh DrawingStore. It runs as the doOnNext step of loadDailyImages, so the images are stored
 * before the view receives the response.
 */
package app.ui.explore;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

import app.repository.DrawingStore;
import app.data.model.ImageEntry;

public class DailyImageConsumer implements io.reactivex.functions.Consumer {
    public DailyImageConsumer(final ExploreModel exploreModel) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        List<ImageInfo> list = (List) ((BaseResponse) obj).getData();
        DrawingStore drawingStore = new DrawingStore();
        for (ImageInfo info : list) {
            ImageEntry imageEntry = new ImageEntry();
            // parseInt throws NumberFormatException on a null or non-numeric id; the loop then
            // stops, entries already saved stay saved, and inside doOnNext the throw becomes a
            // stream error.
            imageEntry.imgId = Integer.parseInt(info.id);
            imageEntry.name = info.name;
            imageEntry.path = info.path;
            imageEntry.type = info.type;
            imageEntry.category = info.category;
            imageEntry.daily = info.daily;
            imageEntry.extra = info.extra;
            imageEntry.gallery = info.gallery;
            // Level is parsed only when the text is non-empty; otherwise the entry keeps
            // ImageEntry's default level.
            if (!TextUtils.isEmpty(info.level)) {
                imageEntry.level = Integer.parseInt(info.level);
            }
            // The story path is written back onto info as well, so the response passed on to
            // showDailyImages carries it too.
            if (!TextUtils.isEmpty(imageEntry.extra) && info.extra.contains("story")) {
                info.configPath = com.alibaba.fastjson.JSON.parseObject(info.extra).getString("story");
                imageEntry.configPath = info.configPath;
            }
            drawingStore.save(imageEntry, false);
        }
    }
}
