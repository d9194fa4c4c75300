/*
 * Processes each series image response before it reaches the view. For every ImageInfo, it marks
 * the image finished, with its finish time, when the local file cache has a record for its id. It
 * then copies the image into an ImageEntry and saves that to the drawing store. Both repositories
 * live on the shared SeriesModel and are created on first use.
 */
package app.explore.series;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.json.JsonUtil;
import app.repository.DrawingStore;
import app.repository.ImageFileCache;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SeriesImagesConsumer implements Consumer {
    public final SeriesModel model;

    public SeriesImagesConsumer(SeriesModel model) {
        this.model = model;
    }

    @Override
    public void accept(Object o) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse) o;
        List<ImageInfo> images = response.getData();
        if (model.imageRepository == null) {
            model.imageRepository = new DrawingStore();
        }
        if (model.imageCacheRepository == null) {
            model.imageCacheRepository = new ImageFileCache();
        }
        // Mark images finished locally, then store each one as an entry
        for (int i = 0; i < images.size(); i++) {
            ImageInfo info = images.get(i);
            // A cache hit means the image was finished locally.
            CachedImage cached = model.imageCacheRepository.findByPath(info.id);
            if (cached != null) {
                // These fields are set on the ImageInfo objects inside the response itself, so the
                // view later receives them already marked.
                info.isFinished = true;
                info.finishTime = cached.finishTime;
            }
            ImageEntry entry = new ImageEntry();
            // The id must be numeric text. parseInt throws on anything else, which stops
            // processing of the remaining images.
            entry.imgId = Integer.parseInt(info.id);
            entry.name = info.name;
            entry.path = info.path;
            entry.type = info.type;
            entry.category = info.category;
            entry.daily = info.daily;
            entry.extra = info.extra;
            entry.gallery = info.gallery;
            // The level is parsed only when present, so "5" becomes 5; an empty or null level
            // leaves the entry's default.
            if (!TextUtils.isEmpty(info.level)) {
                entry.level = Integer.parseInt(info.level);
            }
            if (!TextUtils.isEmpty(info.extra) && info.extra.contains("story")) {
                // The story path is read from extra as JSON only when extra contains the text
                // story, and it is written to both the entry and the info.
                info.configPath = entry.configPath = JsonUtil.parseObject(info.extra).getString("story");
            }
            model.imageRepository.save(entry, false);
        }
    }
}
