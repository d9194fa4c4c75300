/*
 * Reads and inserts rows of user_image_asset keyed by image_id. It uses the concrete DAO's
 * database handle, row reader and insertion adapter directly rather than its wrapper methods.
 */
package app.repository;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.UserImageAssetDao;
import app.data.dao.UserImageAssetDaoImpl;
import app.data.model.FinishedRecord;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class FinishedCache {

    public UserImageAssetDao dao = AppDatabase.getInstance().getUserImageAssetDao();

    public FinishedRecord findByImageId(String imgId) {
        UserImageAssetDaoImpl impl = (UserImageAssetDaoImpl) dao;
        // A null imgId is bound as NULL. Because image_id=NULL is never true in SQL, the lookup
        // then returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_image_asset where image_id=?", 1);
        if (imgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, imgId);
        }
        Cursor cursor = impl.database.query(query);
        try {
            // Only the first matching row is read; further rows with the same image_id are
            // ignored.
            return cursor.moveToFirst() ? impl.readUserImageAsset(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts without checking for an existing row; a null record is ignored. The insert commits
     * only if no exception is thrown before setTransactionSuccessful.
     */
    public void insert(FinishedRecord record) {
        if (record == null) {
            return;
        }
        UserImageAssetDaoImpl impl = (UserImageAssetDaoImpl) dao;
        FinishedRecord[] records = {record};
        impl.database.beginTransaction();
        try {
            impl.insertionAdapter.insert(records);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
    }
}
