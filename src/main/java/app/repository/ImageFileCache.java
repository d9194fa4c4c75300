/*
 * Caches image records in finish_info keyed by image path. save and deleteByPath look the path up
 * first, then use the DAO's insertion, update or deletion adapter inside a transaction. count runs
 * its own COUNT query.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.FinishInfoDao;
import app.data.dao.FinishInfoDaoImpl;
import app.data.model.CachedImage;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class ImageFileCache {

    public FinishInfoDao dao = AppDatabase.getInstance().getFinishInfoDao();

    public CachedImage findByPath(String path) {
        return ((FinishInfoDaoImpl) dao).findByImagePath(path);
    }

    /**
     * An empty table still returns one COUNT row, which yields 0.
     */
    public int count() {
        FinishInfoDaoImpl impl = (FinishInfoDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM finish_info", 0);
        Cursor cursor = impl.__db.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Upsert by imagePath: the same single-element array goes to the insertion adapter when the
     * path is new and to the update adapter otherwise. cutout must not be null.
     */
    public void save(CachedImage cutout) {
        FinishInfoDaoImpl impl = (FinishInfoDaoImpl) dao;
        CachedImage[] images = {cutout};
        if (impl.findByImagePath(cutout.imagePath) == null) {
            impl.__db.beginTransaction();
            try {
                impl.__insertionAdapterOfCachedImage.insert(images);
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
            }
        } else {
            // Room's update adapter matches rows by the entity's primary key, not by imagePath.
            impl.__db.beginTransaction();
            try {
                impl.__updateAdapterOfCachedImage.handleMultiple(images);
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
            }
        }
    }

    /**
     * An empty, null or unknown path returns without writing. The row found by path, not a new
     * object, is passed to the deletion adapter.
     */
    public void deleteByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FinishInfoDaoImpl impl = (FinishInfoDaoImpl) dao;
        CachedImage it = impl.findByImagePath(path);
        if (it == null) {
            return;
        }
        CachedImage[] images = {it};
        impl.__db.beginTransaction();
        try {
            impl.__deletionAdapterOfCachedImage.handleMultiple(images);
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
        }
    }
}
