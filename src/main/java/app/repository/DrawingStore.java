/*
 * Keeps user image entries in user_image_info: it loads the bonus-flagged ones and upserts entries
 * by image id. loadAll runs its own query through the DAO's database handle and row reader. save
 * first checks for an existing row, then either inserts the whole entry in a transaction or copies
 * selected fields onto the stored row and updates it.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.UserImageInfoDao;
import app.data.dao.UserImageInfoDaoImpl;
import app.data.model.ImageEntry;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class DrawingStore {

    public UserImageInfoDao dao = AppDatabase.getInstance().getUserImageInfoDao();

    // Loads the bonus images, newest first.
    public List<ImageEntry> loadAll() {
        UserImageInfoDaoImpl impl = (UserImageInfoDaoImpl) dao;
        // Only rows with is_bonus = 1 are returned, sorted by receive_time descending.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_image_info where is_bonus = 1 order by receive_time desc",
                0);
        Cursor cursor = impl.database.query(query);
        List<ImageEntry> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // readUserImageInfo maps the current cursor row. The cursor and the pooled query
                // are released in finally even if mapping throws.
                list.add(impl.readUserImageInfo(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    public ImageEntry findByImgId(String imgId) {
        return ((UserImageInfoDaoImpl) dao).getUserImageInfoByImgId(imgId);
    }

    /**
     * imgId is turned into a string for the lookup, so a numeric id of 42 is matched as "42". A
     * null entry is ignored.
     */
    public void save(ImageEntry entry, boolean inBonus) {
        if (entry == null) {
            return;
        }
        UserImageInfoDaoImpl impl = (UserImageInfoDaoImpl) dao;
        ImageEntry temp = impl.getUserImageInfoByImgId(String.valueOf(entry.imgId));
        if (temp == null) {
            ImageEntry[] entries = {entry};
            impl.database.beginTransaction();
            try {
                impl.insertionAdapter.insert(entries);
                impl.database.setTransactionSuccessful();
            } finally {
                impl.database.endTransaction();
            }
        } else {
            // An empty configPath in the incoming entry keeps the stored one. The other copied
            // fields are overwritten even when empty or null.
            if (!TextUtils.isEmpty(entry.configPath)) {
                temp.configPath = entry.configPath;
            }
            temp.level = entry.level;
            temp.category = entry.category;
            temp.type = entry.type;
            temp.path = entry.path;
            temp.name = entry.name;
            temp.daily = entry.daily;
            temp.extra = entry.extra;
            temp.gallery = entry.gallery;
            // inBonus can only raise isBonus to 1; passing false leaves the stored flag unchanged.
            // On insert, the entry's own isBonus is stored as is.
            if (inBonus) {
                temp.isBonus = 1;
            }
            impl.updateAll(temp);
        }
    }

}
