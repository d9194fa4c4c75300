package app.library.image;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseModel;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;

import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.helper.text.StringHelper;
import app.repository.DrawingStore;
import app.repository.ImageFileCache;

import java.util.List;

/**
 * Persists a downloaded page of images. Each remote ImageInfo is copied into an ImageEntry and
 * saved through DrawingStore. On the way it is marked finished when the file cache holds a
 * finished copy. It is also flagged as a bonus, with a reward preference, and given a story config
 * path taken from its JSON extra.
 */
public class ImageListModel<T> extends BaseModel {

    public ImageFileCache fileCache;

    public DrawingStore imageStore;

    /**
     * The response data must be a non-null list; Integer.parseInt on the id throws for a
     * non-numeric id, which stops the loop with earlier entries already saved.
     */
    public void saveImageList(BaseResponse<List<ImageInfo>> response, boolean bonus) {
        List<ImageInfo> dataList = response.getData();
        // Both stores are created on first use, so the model works without any prior setup call.
        if (imageStore == null) {
            imageStore = new DrawingStore();
        }
        if(fileCache == null) {
            fileCache = new ImageFileCache();
        }
        for ( int i = 0; i < dataList.size(); ++i)  {
            ImageInfo infoRemote = dataList.get(i);
            CachedImage cachedImage = fileCache.findByPath(infoRemote.id);
            // Finished state is written back onto the remote object too, so callers that keep the
            // response see it.
            if(cachedImage != null) {
                infoRemote.isFinished = true;
                infoRemote.finishTime = cachedImage.finishTime;
            }
            ImageEntry infoDb = new ImageEntry();
            infoDb.imgId = Integer.parseInt(infoRemote.id);
            infoDb.name = infoRemote.name;
            infoDb.path = infoRemote.path;
            infoDb.type = infoRemote.type;
            infoDb.category = infoRemote.category;
            infoDb.daily = infoRemote.daily;
            infoDb.extra = infoRemote.extra;
            infoDb.gallery = infoRemote.gallery;
            // An empty level leaves the entry's default level, so the level-2 reward check below
            // fails for it.
            if(!TextUtils.isEmpty(infoRemote.level)) {
                infoDb.level = Integer.parseInt(infoRemote.level);
            }
            if(bonus) {
                infoDb.isBonus = 1;
                infoDb.receiveTime = TimeUtils.getNowMills();
                // Only bonus images at level 2 set a true preference under "is_item_reward" plus
                // the image's local path.
                if(infoDb.level == 2) {
                    SpUtil.getInstance().putBoolean(StringHelper.newBuilderWithString("is_item_reward").append(infoRemote.getLocalPath()).toString(), true);
                }
            }
            // The check is a plain substring test, so extra must then parse as a JSON object; the
            // "story" string becomes the config path on both the entry and the remote info.
            if(!TextUtils.isEmpty(infoRemote.extra) && infoRemote.extra.contains("story")) {
                infoRemote.configPath = infoDb.configPath = JSON.parseObject(infoRemote.extra).getString("story");
            }
            imageStore.save(infoDb, bonus);
        }
    }

}
