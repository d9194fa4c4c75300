/*
 * Copies the account's drawing progress from a server response into local storage. For each usable
 * entry it saves an ImageEntry through DrawingStore, then adds or updates one MapRegion per region
 * number in that entry's list. Entries that are null or have an empty image id, name or path are
 * skipped.
 */
package app.account.achievement;

import android.text.TextUtils;

import com.base.lib.api.bean.AccountRegions;
import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

import app.data.model.ImageEntry;
import app.data.model.MapRegion;
import app.data.dao.RegionInfoDao;
import app.repository.DrawingStore;

public class RegionsConsumer implements io.reactivex.functions.Consumer {
  public RegionsConsumer(AccountModel accountModel) {
  }

  @Override public void accept(Object o) throws Exception {
    BaseResponse<List<AccountRegions>> result = (BaseResponse<List<AccountRegions>>) o;
    List<AccountRegions> data = result.getData();
    RegionInfoDao dao = AppDatabase.getInstance().getRegionInfoDao();
    DrawingStore store = new DrawingStore();
    // A null data list throws when iterated, which ends the consumer with an error.
    for (AccountRegions accountRegions : data) {
      if (accountRegions != null
        && !TextUtils.isEmpty(accountRegions.imageId)
        && !TextUtils.isEmpty(accountRegions.name)
        && !TextUtils.isEmpty(accountRegions.path)) {
        ImageEntry entry = new ImageEntry();
        // imageId and category must be integer text, or parseInt throws NumberFormatException,
        // e.g. on "12a". category is not checked for emptiness, so an empty value throws as well.
        entry.imgId = Integer.parseInt(accountRegions.imageId);
        entry.name = accountRegions.name;
        entry.path = accountRegions.path;
        entry.type = accountRegions.type;
        entry.category = Integer.parseInt(accountRegions.category);
        entry.extra = accountRegions.extra;
        entry.level = accountRegions.level;
        entry.daily = accountRegions.getDaily();
        entry.gallery = accountRegions.gallery;
        // The contains test looks at raw text, so whenever "story" appears, extra must parse as
        // JSON. Its story field then becomes configPath.
        if (!TextUtils.isEmpty(accountRegions.extra) && accountRegions.extra.contains("story")) {
          entry.configPath = com.alibaba.fastjson.JSON.parseObject(accountRegions.extra).getString("story");
        }
        store.save(entry, false);
        // Each number in list becomes one MapRegion row for this image.
        for (int regionNumber : accountRegions.list) {
          MapRegion region = new MapRegion();
          region.imageId = accountRegions.imageId;
          region.number = regionNumber;

          // The lookup by image id and number means a repeated number updates its row instead of
          // adding a duplicate.
          MapRegion local = dao.getRegionByImageAndNumber(region.imageId, region.number);
          if (local == null) {
            dao.insertAll(region);
          } else {
            dao.updateAll(region);
          }
        }
      }
    }
  }
}
