/*
 * Reorders and stores the images returned by the image-by-ids request before the presenter sees
 * them. It runs as a doOnNext step and rewrites the response in place. Matches are put in the
 * order of the comma-separated id string and each is saved as an ImageEntry in the model's
 * DrawingStore. The ordered list goes into the response's data bean, and the response data is
 * cached as JSON under the given path.
 */
package app.explore.theme;

import android.text.TextUtils;

import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.analytics.cache.CacheHelper;
import app.data.model.ImageEntry;
import app.repository.DrawingStore;
import com.alibaba.fastjson.JSON;
import io.reactivex.functions.Consumer;

public class ImageIdsConsumer implements Consumer {
    public final ImageByIdsModel model;
    public final String imageIds;
    public final String imagePath;
    public ImageIdsConsumer(ImageByIdsModel model, String imageIds, String path) {
        this.model = model;
        this.imageIds = imageIds;
        this.imagePath = path;
    }
    @Override
    public void accept(Object o) throws Exception {
        BaseResponse<List<ImageInfo>> response = (BaseResponse<List<ImageInfo>>) o;
        // The store is created on first use and then reused by later responses through the shared
        // model.
        if(model.store == null){
            model.store = new DrawingStore();
        }
        String[] ids = imageIds.split(",");
        List<ImageInfo> datas = response.getData();
        List<ImageInfo> list = new ArrayList<>();
        // Results follow the requested order: ids "7,3" with data [3,7] give [7,3]. Ids with no
        // match are skipped.
        for(int i = 0;i < ids.length;i++) {
            for(int j = 0; j < datas.size();j++) {
                ImageInfo info = datas.get(j);
                if (TextUtils.equals(info.id, ids[i])) {
                    // Removing the match shrinks the search for later ids. The break then exits
                    // before the shifted list is read again.
                    ImageInfo imageInfo = datas.remove(j);
                    ImageEntry entry = new ImageEntry();
                    // Ids must be numeric, or parseInt throws and fails the stream.
                    entry.imgId = Integer.parseInt(imageInfo.id);
                    entry.name = imageInfo.name;
                    entry.path = imageInfo.path;
                    entry.type = imageInfo.type;
                    entry.category = imageInfo.category;
                    entry.daily = imageInfo.daily;
                    entry.extra = imageInfo.extra;
                    entry.gallery = imageInfo.gallery;
                    if(!TextUtils.isEmpty(imageInfo.level)){
                        entry.level = Integer.parseInt(imageInfo.level);
                    }
                    // Extra is parsed as a JSON object, and its story value is copied to the
                    // configPath of both the entry and the info.
                    if(!TextUtils.isEmpty(imageInfo.extra) && imageInfo.extra.contains("story")){
                        String story = JSON.parseObject(imageInfo.extra).getString("story");
                        entry.configPath = story;
                        imageInfo.configPath = story;
                    }
                    model.store.save(entry,false);
                    list.add(imageInfo);
                    break;
                }
            }
        }
        response.getDataBean().imageList = list;
        CacheHelper.put(imagePath,new Gson().toJson(response.getData()));
    }
}
