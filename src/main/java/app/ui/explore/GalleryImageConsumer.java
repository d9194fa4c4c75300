/*
 * Copies each ImageInfo of a gallery-images response onto a new ImageEntry and saves it through a
 * fresh DrawingStore. It runs as the doOnNext step of loadGalleryImages, so the images are stored
 * before showGalleryImages receives the response.
 */
package app.ui.explore;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;

import java.util.List;

import app.repository.DrawingStore;
import app.data.model.ImageEntry;

public class GalleryImageConsumer implements io.reactivex.functions.Consumer {
    public GalleryImageConsumer(final ExploreModel exploreModel) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        List<ImageInfo> list = (List) ((BaseResponse) obj).getData();
        DrawingStore drawingStore = new DrawingStore();
        for (ImageInfo info : list) {
            ImageEntry imageEntry = new ImageEntry();
            // A null or non-numeric id makes parseInt throw; entries saved earlier in the loop
            // remain, and doOnNext turns the throw into a stream error.
            imageEntry.imgId = Integer.parseInt(info.id);
            imageEntry.name = info.name;
            imageEntry.path = info.path;
            imageEntry.type = info.type;
            imageEntry.category = info.category;
            imageEntry.daily = info.daily;
            imageEntry.extra = info.extra;
            imageEntry.gallery = info.gallery;
            // An empty or null level leaves ImageEntry's default level in place.
            if (!TextUtils.isEmpty(info.level)) {
                imageEntry.level = Integer.parseInt(info.level);
            }
            // The story path is copied onto info too, so the response handed on downstream also
            // carries it.
            if (!TextUtils.isEmpty(imageEntry.extra) && info.extra.contains("story")) {
                info.configPath = com.alibaba.fastjson.JSON.parseObject(info.extra).getString("story");
                imageEntry.configPath = info.configPath;
            }
            drawingStore.save(imageEntry, false);
        }
    }
}
