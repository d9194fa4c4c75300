/*
 * Copies the account's finished images from a server response into the local finish table, keyed
 * by image path. Each image is inserted if no row exists and updated otherwise.
 */
package app.account.achievement;

import com.base.lib.api.bean.AccountFinishImg;
import com.base.lib.api.bean.BaseResponse;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

import app.data.model.CachedImage;
import app.data.dao.FinishInfoDao;

public class FinishImgConsumer implements io.reactivex.functions.Consumer {
  /**
   * The AccountModel argument is not stored.
   */
  public FinishImgConsumer(AccountModel accountModel) {
  }

  @Override public void accept(Object o) throws Exception {
    BaseResponse<List<AccountFinishImg>> result = (BaseResponse<List<AccountFinishImg>>) o;
    FinishInfoDao finishInfoDao = AppDatabase.getInstance().getFinishInfoDao();
    // A null data list throws when iterated, which fails the Rx stream.
    List<AccountFinishImg> imgList = result.getData();
    CachedImage image;
    for (AccountFinishImg img : imgList) {
      image = new CachedImage();
      // The image id becomes its decimal text, e.g. 42 becomes "42", and that text is the lookup
      // key below.
      image.imagePath = String.valueOf(img.imageId);
      image.finishTime = img.ts;
      // A fresh object is built on each pass, so updateAll replaces the stored finishTime with the
      // server's ts.
      CachedImage cloud = finishInfoDao.findByImagePath(image.imagePath);
      if (cloud == null) {
        finishInfoDao.insertAll(image);
      } else {
        finishInfoDao.updateAll(image);
      }
    }
  }
}
