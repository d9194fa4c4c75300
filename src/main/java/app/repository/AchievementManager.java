/*
 * Reads and writes two achievement tables through the app's shared database: one holds per-aid
 * entries with a received flag, the other per-pid progress. Methods cast the DAO interfaces to
 * their concrete implementations to reach lookups, the database handle or the cursor reader.
 * Progress reads, progress writes and category lookups are handed to a new AchievementStatusHelper
 * on each call. getRecord reads the progress table itself and copies the row into an
 * AchievementRecord.
 */
package app.repository;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.AchievementItemInfoDao;
import app.data.dao.AchievementItemInfoDaoImpl;
import app.data.model.Achievement;
import app.data.model.AchievementData;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import app.data.dao.AchievementInfoDaoImpl;
import app.data.model.AchievementInfo;
import com.base.lib.api.bean.ImageInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementRecord;

public class AchievementManager {

    /**
     * Taken from the database singleton once per instance; loadAll, findById and markReceived cast
     * it to AchievementItemInfoDaoImpl.
     */
    public AchievementItemInfoDao dao = AppDatabase.getInstance().getAchievementItemInfoDao();

    /**
     * Runs its own query over achievement_item_info ordered by aid descending, so the highest aid
     * comes first, and converts each row with fromCursor.
     */
    public List<Achievement> loadAll() {
        AchievementItemInfoDaoImpl impl = (AchievementItemInfoDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM achievement_item_info order by aid desc", 0);
        Cursor cursor = impl.__db.query(query);
        List<Achievement> list;
        try {
            // The row count presizes the list; an empty table yields an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(impl.fromCursor(cursor));
            }
        } finally {
            // The cursor and the pooled query are released even if fromCursor throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    public Achievement findById(int aid) {
        return ((AchievementItemInfoDaoImpl) dao).findByAid(aid);
    }

    /**
     * Upsert keyed on aid. A missing row is inserted with only aid and isReceived set; an existing
     * row keeps its other fields and only has the flag turned on. A null bean is ignored.
     */
    public void markReceived(AchievementData.AchievementBean bean) {
        if (bean == null) {
            return;
        }
        AchievementItemInfoDaoImpl impl = (AchievementItemInfoDaoImpl) dao;
        Achievement entity = impl.findByAid(bean.aid);
        if (entity == null) {
            entity = new Achievement();
            entity.aid = bean.aid;
            entity.isReceived = true;
            impl.insertAll(entity);
        } else {
            entity.isReceived = true;
            impl.updateAll(entity);
        }
    }

    // achievement_info: the progress of each achievement.
    public AchievementInfoDaoImpl achievementDao = (AchievementInfoDaoImpl) AppDatabase.getInstance().getAchievementInfoDao();

    /**
     * Returns null when no progress row exists for pid, so callers must check. Otherwise only pid
     * and progress are copied.
     */
    public AchievementRecord getRecord(int pid) {
        AchievementInfo info = achievementDao.findByPid(pid);
        if (info == null) {
            return null;
        }
        AchievementRecord record = new AchievementRecord();
        record.pid = info.pid;
        record.progress = info.progress;
        return record;
    }

    /**
     * A missing row reads as 0 in the helper rather than null.
     */
    public int getProgress(int pid) {
        return new AchievementStatusHelper().getProgress(pid);
    }

    /**
     * Delegates to saveProgress. A new pid is stored with any value, but an existing value is only
     * overwritten by a positive one: setProgress(4, 0) on a stored 2 leaves 2.
     */
    public void setProgress(int pid, int progress) {
        new AchievementStatusHelper().saveProgress(pid, progress);
    }

    public List<Integer> getAchievementIds(ImageInfo info) {
        return new AchievementStatusHelper().getCategoryIds(info);
    }
}
