/*
 * Stores map regions in region_info, identified by image id and region number. save upserts one
 * region, the finders and the counter read by image id, and deleteByImageId removes every region
 * of an image. Reads and the upsert go through the concrete DAO's methods. Counting and deletion
 * use its database handle and deletion adapter directly.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.RegionInfoDao;
import app.data.dao.RegionInfoDaoImpl;
import app.data.model.MapRegion;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.List;

public class FinishedStore {

    public RegionInfoDao dao = AppDatabase.getInstance().getRegionInfoDao();

    /**
     * Insert or update is decided by looking up the region's imageId and number. region must not
     * be null.
     */
    public void save(MapRegion region) {
        RegionInfoDaoImpl impl = (RegionInfoDaoImpl) dao;
        if (impl.getRegionByImageAndNumber(region.imageId, region.number) == null) {
            impl.insertAll(region);
        } else {
            impl.updateAll(region);
        }
    }

    /**
     * An empty image id or a negative number returns null without querying.
     */
    public MapRegion findByImageIdAndNumber(String imageId, int number) {
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        if (number < 0) {
            return null;
        }
        return ((RegionInfoDaoImpl) dao).getRegionByImageAndNumber(imageId, number);
    }

    /**
     * Returns null, not an empty list, for an empty or null image id, so callers need a null
     * check.
     */
    public List<MapRegion> findByImageId(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        return ((RegionInfoDaoImpl) dao).getRegionsByImageId(imageId);
    }

    public int countByImageId(String imageId) {
        RegionInfoDaoImpl impl = (RegionInfoDaoImpl) dao;
        // COUNT yields one row, read at column 0. A null id is bound as NULL, matches no rows and
        // gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM region_info where imageId=? ", 1);
        if (imageId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, imageId);
        }
        Cursor cursor = impl.database.query(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void deleteByImageId(String imgId) {
        if (TextUtils.isEmpty(imgId)) {
            return;
        }
        RegionInfoDaoImpl impl = (RegionInfoDaoImpl) dao;
        // All regions are fetched first, then deleted one by one. If a later delete throws, the
        // regions already deleted stay deleted.
        List<MapRegion> regions = impl.getRegionsByImageId(imgId);
        // Each region is deleted in its own transaction.
        for (MapRegion region : regions) {
            MapRegion[] items = {region};
            impl.database.beginTransaction();
            try {
                impl.deletionAdapter.handleMultiple(items);
                impl.database.setTransactionSuccessful();
            } finally {
                impl.database.endTransaction();
            }
        }
    }
}
