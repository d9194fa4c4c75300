package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.AchievementInfoDao;
import app.data.dao.AchievementItemInfoDao;
import app.data.dao.CmCollectionInfoDao;
import app.data.dao.ExploreSeriesDao;
import app.data.dao.FinishInfoDao;
import app.data.dao.PurchaseInfoDao;
import app.data.dao.RegionInfoDao;
import app.data.dao.UserImageAssetDao;
import app.data.dao.UserImageInfoDao;

import com.base.lib.base.BaseApplication;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.FinishedImageDao;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.data.dao.ImageDao;

/**
 * The app's Room database (schema version 15, nine tables). Room's builder finds the generated
 * AppDatabase_Impl beside this class. The screens query it on the main thread too.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final String DB_NAME = "color_paint.db";

    /**
     * volatile so a thread that skips the lock still sees a fully built instance, not a
     * half-constructed one.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock: two callers racing past the first check would
                // otherwise each build a database on the same file.
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.getContext(), AppDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract RegionInfoDao getRegionInfoDao();

    public abstract FinishInfoDao getFinishInfoDao();

    public abstract PurchaseInfoDao getPurchaseInfoDao();

    public abstract UserImageAssetDao getUserImageAssetDao();

    public abstract UserImageInfoDao getUserImageInfoDao();

    public abstract AchievementInfoDao getAchievementInfoDao();

    public abstract AchievementItemInfoDao getAchievementItemInfoDao();

    public abstract CmCollectionInfoDao getCollectionInfoDao();

    public abstract ExploreSeriesDao getExploreSeriesDao();

    /** finish_info read by picture id: a row there means the picture is finished. */
    public FinishedImageDao finishedImageDao() {
        // Each call builds a new wrapper over this database; nothing is cached here.
        return new FinishedImageDao(this);
    }

    public ImageDao imageDao() {
        return new ImageDao(this);
    }

    /** Opens the database file (creating or migrating it) ahead of the first query. */
    public void open() {
        // Without this, the file is opened lazily by whichever query runs first.
        getOpenHelper().getWritableDatabase();
    }
}
