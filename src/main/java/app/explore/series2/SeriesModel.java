/*
 * Turns image responses into stored drawing entries. saveImages creates its DrawingStore and
 * ImageFileCache on first use. For each image it marks the image finished when the cache holds a
 * record for its id, copies its fields into an ImageEntry and saves that entry. The presenter
 * creates seriesStore, not this class.
 */
package app.explore.series2;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseModel;

import java.util.List;

import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.repository.DrawingStore;
import app.repository.ImageFileCache;
import app.repository.ImageHelper;

public class SeriesModel<T> extends BaseModel {
    public ImageHelper seriesStore;
    public DrawingStore imageStore;
    public ImageFileCache finishedCache;

    public void saveImages(BaseResponse<List<ImageInfo>> response) {
        // The data list must be non-null; an empty list saves nothing.
        List<ImageInfo> images = response.getData();
        if (this.imageStore == null) {
            this.imageStore = new DrawingStore();
        }
        if (this.finishedCache == null) {
            this.finishedCache = new ImageFileCache();
        }

        for (int i = 0; i < images.size(); i++) {
            ImageInfo info = images.get(i);
            CachedImage finish = this.finishedCache.findByPath(info.id);
            if (finish != null) {
                info.isFinished = true;
                info.finishTime = finish.finishTime;
            }

            ImageEntry entity = new ImageEntry();
            // Ids and non-empty levels are parsed as decimal ints. A non-numeric value throws
            // NumberFormatException and ends the loop, while the images saved before it stay
            // saved.
            entity.imgId = Integer.parseInt(info.id);

            entity.name = info.name;
            entity.path = info.path;
            entity.type = info.type;
            entity.category = info.category;
            entity.daily = info.daily;
            entity.extra = info.extra;
            entity.gallery = info.gallery;
            if (!TextUtils.isEmpty(info.level)) {
                entity.level = Integer.parseInt(info.level);
            }

            // The test is a substring match, so any extra containing story must parse as a JSON
            // object; its story value then goes into both the info and the entry.
            if (TextUtils.isEmpty(info.extra) || !info.extra.contains("story")) {
                // Skip processing if no story data is available
            } else {
                String storyValue = com.alibaba.fastjson.JSON.parseObject(info.extra).getString("story");
                info.configPath = storyValue;
                entity.configPath = storyValue;
            }
            imageStore.save(entity, false);
        }
    }
}
