/*
 * Gathers local coloring progress for upload after login, as an Observable source. Each user image
 * entry that has stored regions gets a placeholder listing its region numbers. If a finish record
 * also exists, it gets an AccountFinishImg with that finish time. One array of placeholders,
 * region image ids and finish records is emitted, then the source completes.
 */
package app.ui.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.lib.api.Api;
import com.base.lib.api.bean.AccountFinishImg;
import com.base.lib.utils.AppLog;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.FinishInfoDao;
import app.data.dao.RegionInfoDao;
import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.data.model.MapRegion;
import app.data.model.PlaceholderBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class UserRegionsUploader implements ObservableOnSubscribe<Object[]> {
    public final LoginFragment fragment;

    public UserRegionsUploader(LoginFragment f) {
        this.fragment = f;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object[]> emitter) throws Exception {
        Api.reset();
        RegionInfoDao regionInfoDao = AppDatabase.getInstance().getRegionInfoDao();
        FinishInfoDao finishInfoDao = AppDatabase.getInstance().getFinishInfoDao();
        AppLog.d(fragment.TAG, "sql-uploadUserRegions-start");
        List<AccountFinishImg> finishImgs = new ArrayList();
        List<PlaceholderBean> placeholders = new ArrayList();
        List<ImageEntry> raws = AppDatabase.getInstance().getUserImageInfoDao().getAll();
        // Ids of images that have region rows; because it is a List, contains scans it once per
        // entry.
        List<String> imageIds = AppDatabase.getInstance().getRegionInfoDao().getImageIds();
        for (ImageEntry raw : raws) {
            String imageId = String.valueOf(raw.imgId);
            // Entries without regions are skipped whole, with no placeholder and no finish record.
            // Example: entries 7 and 9 with region ids ["7"] give one placeholder, for image 7.
            if (imageIds.contains(imageId)) {
                PlaceholderBean placeholder = new PlaceholderBean();
                placeholder.imageId = Integer.parseInt(imageId);
                List<Integer> numbers = new ArrayList<>();
                List<MapRegion> regions = TextUtils.isEmpty(imageId) ? null : regionInfoDao.getRegionsByImageId(imageId);
                for (MapRegion region : regions) {
                    numbers.add(region.number);
                }
                placeholder.list = numbers;
                placeholders.add(placeholder);
                // Looked up with the image id string; a null result simply leaves this image out
                // of the finish records.
                CachedImage cachedImage = finishInfoDao.findByImagePath(imageId);
                if (cachedImage != null) {
                    AccountFinishImg finishImg = new AccountFinishImg();
                    finishImg.imageId = raw.imgId;
                    finishImg.ts = cachedImage.finishTime;
                    finishImgs.add(finishImg);
                }
            }
        }
        AppLog.d(fragment.TAG, "sql-uploadUserRegions-end");
        // Consumers depend on this order: index 0 placeholders, 1 image ids, 2 finish records.
        Object[] returnValue = new Object[]{placeholders, imageIds, finishImgs};
        emitter.onNext(returnValue);
        emitter.onComplete();
    }
}
