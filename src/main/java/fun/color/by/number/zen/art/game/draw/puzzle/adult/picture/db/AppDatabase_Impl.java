/*
 * Implements the app's Room database over SQLite: it declares nine tables, creates or drops them,
 * checks after a migration that each table on disk matches the expected columns and indexes, and
 * hands out nine lazily built DAO objects. createOpenHelper wires a RoomOpenHelper delegate into
 * the SQLite open helper; Room then calls createAllTables and onCreate for a new file,
 * validateMigration after migrations, and onOpen each time the file opens. onOpen stores the open
 * database and starts the invalidation tracker from createInvalidationTracker, which watches the
 * same nine table names. Each DAO getter builds its implementation once, passing this database,
 * and clearAllTables empties every table in one transaction.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.data.dao.AchievementInfoDao;
import app.data.dao.AchievementInfoDaoImpl;
import app.data.dao.AchievementItemInfoDao;
import app.data.dao.AchievementItemInfoDaoImpl;
import app.data.dao.CmCollectionInfoDao;
import app.data.dao.CmCollectionInfoDaoImpl;
import app.data.dao.ExploreSeriesDao;
import app.data.dao.ExploreSeriesDaoImpl;
import app.data.dao.FinishInfoDao;
import app.data.dao.FinishInfoDaoImpl;
import app.data.dao.PurchaseInfoDao;
import app.data.dao.PurchaseInfoDaoImpl;
import app.data.dao.RegionInfoDao;
import app.data.dao.RegionInfoDaoImpl;
import app.data.dao.UserImageAssetDao;
import app.data.dao.UserImageAssetDaoImpl;
import app.data.dao.UserImageInfoDao;
import app.data.dao.UserImageInfoDaoImpl;

/**
 * Concrete subclass of AppDatabase that supplies the schema, open helper, invalidation tracker and
 * DAO instances that the Room base class asks for.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, null until getRegionInfoDao first runs. It is volatile so that a thread reading it
   * non-null on the unlocked fast path also sees a fully constructed object.
   */
  public volatile RegionInfoDao regionInfoDao;

  /**
   * Cached DAO, filled once by getFinishInfoDao under the same volatile, double-checked pattern as
   * regionInfoDao.
   */
  public volatile FinishInfoDao finishInfoDao;

  /**
   * Cached DAO, filled once by getPurchaseInfoDao.
   */
  public volatile PurchaseInfoDao purchaseInfoDao;

  /**
   * Cached DAO, filled once by getUserImageInfoDao.
   */
  public volatile UserImageInfoDao userImageInfoDao;

  /**
   * Cached DAO, filled once by getAchievementInfoDao.
   */
  public volatile AchievementInfoDao achievementInfoDao;

  /**
   * Cached DAO, filled once by getAchievementItemInfoDao.
   */
  public volatile AchievementItemInfoDao achievementItemInfoDao;

  /**
   * Cached DAO, filled once by getUserImageAssetDao.
   */
  public volatile UserImageAssetDao userImageAssetDao;

  /**
   * Cached DAO, filled once by getCollectionInfoDao.
   */
  public volatile CmCollectionInfoDao collectionInfoDao;

  /**
   * Cached DAO, filled once by getExploreSeriesDao.
   */
  public volatile ExploreSeriesDao exploreSeriesDao;

  public static final int CALLBACK_INDEX = 0;

  /**
   * Returns the single RegionInfoDaoImpl for this database, building it on first call.
   * Double-checked locking means that after the first call no lock is taken, and concurrent first
   * callers still get the same instance.
   */
  @Override
  public RegionInfoDao getRegionInfoDao() {
    // Fast path with no lock; it relies on the field being volatile.
    if (regionInfoDao != null) {
      return regionInfoDao;
    } else {
      // Locks on this database object, so every DAO getter here shares one lock while it
      // initializes.
      synchronized(this) {
        // Checks again under the lock, because another thread may have built the DAO between the
        // first check and acquiring the lock.
        if(regionInfoDao == null) {
          regionInfoDao = new RegionInfoDaoImpl(this);
        }
        return regionInfoDao;
      }
    }
  }

  /**
   * Deletes every row from all nine tables in one transaction, then compacts the file. The tables
   * stay in place and the schema is not touched.
   */
  @Override
  public void clearAllTables() {
    // Room throws here if this runs on the main thread (unless main-thread queries are allowed),
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    // The writable handle is fetched before the try block, so a failure to open the file
    // propagates before any transaction begins.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if one statement
      // throws, none are.
      super.beginTransaction();
      // No table declares a foreign key (validateMigration expects an empty foreign-key set for
      // each), so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `region_info`");
      _db.execSQL("DELETE FROM `finish_info`");
      _db.execSQL("DELETE FROM `purchase_info`");
      _db.execSQL("DELETE FROM `user_image_info`");
      _db.execSQL("DELETE FROM `achievement_info`");
      _db.execSQL("DELETE FROM `achievement_item_info`");
      _db.execSQL("DELETE FROM `cm_collection_info`");
      _db.execSQL("DELETE FROM `user_image_asset`");
      _db.execSQL("DELETE FROM `explore_series`");
      // Only when this is reached does endTransaction commit; an exception from any delete skips
      // it and the transaction is rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means a failed delete never leaves the connection stuck
      // inside an open transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped if the caller's own outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The tracker watches these nine table names for writes and notifies observers. The list must
   * match the tables created below, or changes to a missing table would reach no observer.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "region_info","finish_info","purchase_info","user_image_info","achievement_info","achievement_item_info","cm_collection_info","user_image_asset","explore_series");
  }

  /**
   * Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper callback
   * creates, validates and opens the schema, and the configured factory produces the concrete
   * helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 15. The two strings after the delegate are
    // the identity hash and the legacy hash that RoomOpenHelper compares against the value stored
    // in room_master_table when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // region_info rows carry a nullable imageId, regionId and color, and a non-null integer
        // number. The id is assigned by AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageId` TEXT, `regionId` TEXT, `color` TEXT, `number` INTEGER NOT NULL)");
        // This non-unique composite index serves lookups by imageId, or by imageId together with
        // number. Unlike the tables, it has no IF NOT EXISTS clause, so this method expects an
        // empty schema.
        _db.execSQL("CREATE  INDEX `region_info_id_number` ON `region_info` (`imageId`, `number`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `finish_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_path` TEXT NOT NULL, `finish_time` INTEGER NOT NULL)");
        // The unique index allows at most one finish_info row per image_path. A second insert with
        // the same path violates the constraint.
        _db.execSQL("CREATE UNIQUE INDEX `index_finish_info_image_path` ON `finish_info` (`image_path`)");
        // This plain index on finish_time supports ordering or range queries by completion time.
        _db.execSQL("CREATE  INDEX `index_finish_info_finish_time` ON `finish_info` (`finish_time`)");
        // Boolean-like fields such as isUploaded, autoRenewing and acknowledged are stored as NOT
        // NULL integers, because SQLite has no boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseToken` TEXT, `productId` TEXT, `isUploaded` INTEGER NOT NULL, `orderId` TEXT, `purchaseTime` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `autoRenewing` INTEGER NOT NULL, `acknowledged` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_image_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgId` INTEGER NOT NULL, `name` TEXT, `path` TEXT, `type` INTEGER NOT NULL, `category` INTEGER NOT NULL, `level` INTEGER NOT NULL, `theme_config_path` TEXT, `daily` INTEGER NOT NULL, `extra` TEXT, `gallery` INTEGER NOT NULL, `cell_count` INTEGER NOT NULL, `is_bonus` INTEGER NOT NULL, `receive_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `type` TEXT, `progress` INTEGER NOT NULL, `ownedAchievement` INTEGER NOT NULL, `achievementSum` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_item_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aid` INTEGER NOT NULL, `isReceived` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cm_collection_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_id` TEXT, `collection_ts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_image_asset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_id` TEXT NOT NULL, `theme_id` TEXT, `category` INTEGER NOT NULL, `create_ts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `explore_series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `theme_id` TEXT NOT NULL, `image_ids` TEXT NOT NULL, `cover` TEXT, `type` INTEGER NOT NULL, `level` INTEGER NOT NULL, `is_colored` INTEGER NOT NULL, `update_ts` INTEGER NOT NULL, `title` TEXT, `desc_string` TEXT, `price` INTEGER NOT NULL)");
        // room_master_table holds one row with the schema's identity hash. RoomOpenHelper reads it
        // on later opens to detect a schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at the fixed id keeps the master table to a single row, even if
        // createAllTables runs again after a destructive reset.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bbc535a2534f5a57198923d20589af8b\")");
      }

      // Room calls this when it rebuilds the schema destructively, after which createAllTables
      // runs. room_master_table is not dropped here; the replace insert above overwrites its row
      // instead.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `region_info`");
        _db.execSQL("DROP TABLE IF EXISTS `finish_info`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_image_info`");
        _db.execSQL("DROP TABLE IF EXISTS `achievement_info`");
        _db.execSQL("DROP TABLE IF EXISTS `achievement_item_info`");
        _db.execSQL("DROP TABLE IF EXISTS `cm_collection_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_image_asset`");
        _db.execSQL("DROP TABLE IF EXISTS `explore_series`");
      }

      // Runs after createAllTables on a brand-new file, giving each callback registered through
      // the database builder its onCreate in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered no callbacks, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored in the base class before anything else, so that the
        // tracker setup and the callbacks below can use the database.
        mDatabase = _db;
        // The invalidation tracker installs its tracking on this connection before user callbacks
        // run, so writes made inside an onOpen callback are still observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations. For each of the nine tables it builds the expected TableInfo and
      // compares it with the one read from the file. The first mismatch throws
      // IllegalStateException with both descriptions, which stops the open and leaves the data
      // untouched.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each map's capacity equals the table's column count; for region_info that is 5.
        final HashMap<String, TableInfo.Column> _columnsRegionInfo = new HashMap<String, TableInfo.Column>(5);
        // TableInfo.Column takes name, SQL type, whether it is NOT NULL, and its position in the
        // primary key. Here id is NOT NULL at key position 1, and every other column uses 0,
        // meaning it is not part of the key.
        _columnsRegionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRegionInfo.put("imageId", new TableInfo.Column("imageId", "TEXT", false, 0));
        _columnsRegionInfo.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0));
        _columnsRegionInfo.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsRegionInfo.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionInfo = new HashSet<TableInfo.Index>(1);
        // The expected index must match in name, uniqueness (false) and column order (imageId,
        // then number). If a migration builds the index with its columns swapped, the check fails.
        _indicesRegionInfo.add(new TableInfo.Index("region_info_id_number", false, Arrays.asList("imageId", "number")));
        final TableInfo _infoRegionInfo = new TableInfo("region_info", _columnsRegionInfo, _foreignKeysRegionInfo, _indicesRegionInfo);
        // TableInfo.read queries the live schema for this table's columns, foreign keys and
        // indexes. A table that is missing yields an empty TableInfo, which is never equal to the
        // expected one.
        final TableInfo _existingRegionInfo = TableInfo.read(_db, "region_info");
        // Equality covers the name, columns, foreign keys and indexes, so even a changed
        // nullability flag causes the throw.
        if (! _infoRegionInfo.equals(_existingRegionInfo)) {
          throw new IllegalStateException("Migration didn't properly handle region_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.RegionInfo).\n"
                  + " Expected:\n" + _infoRegionInfo + "\n"
                  + " Found:\n" + _existingRegionInfo);
        }
        // finish_info expects three NOT NULL columns and two indexes, matching the DDL above.
        final HashMap<String, TableInfo.Column> _columnsFinishInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsFinishInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFinishInfo.put("image_path", new TableInfo.Column("image_path", "TEXT", true, 0));
        _columnsFinishInfo.put("finish_time", new TableInfo.Column("finish_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFinishInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFinishInfo = new HashSet<TableInfo.Index>(2);
        // The expected unique flag is true here, so a migration that creates
        // index_finish_info_image_path without UNIQUE is rejected.
        _indicesFinishInfo.add(new TableInfo.Index("index_finish_info_image_path", true, Arrays.asList("image_path")));
        _indicesFinishInfo.add(new TableInfo.Index("index_finish_info_finish_time", false, Arrays.asList("finish_time")));
        final TableInfo _infoFinishInfo = new TableInfo("finish_info", _columnsFinishInfo, _foreignKeysFinishInfo, _indicesFinishInfo);
        final TableInfo _existingFinishInfo = TableInfo.read(_db, "finish_info");
        if (! _infoFinishInfo.equals(_existingFinishInfo)) {
          throw new IllegalStateException("Migration didn't properly handle finish_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.ImageFinishInfo).\n"
                  + " Expected:\n" + _infoFinishInfo + "\n"
                  + " Found:\n" + _existingFinishInfo);
        }
        // purchase_info has nine columns and no indexes. The three text identifiers are nullable,
        // and every integer field is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPurchaseInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsPurchaseInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchaseInfo.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0));
        _columnsPurchaseInfo.put("productId", new TableInfo.Column("productId", "TEXT", false, 0));
        _columnsPurchaseInfo.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0));
        _columnsPurchaseInfo.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsPurchaseInfo.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0));
        _columnsPurchaseInfo.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0));
        _columnsPurchaseInfo.put("autoRenewing", new TableInfo.Column("autoRenewing", "INTEGER", true, 0));
        _columnsPurchaseInfo.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseInfo = new TableInfo("purchase_info", _columnsPurchaseInfo, _foreignKeysPurchaseInfo, _indicesPurchaseInfo);
        final TableInfo _existingPurchaseInfo = TableInfo.read(_db, "purchase_info");
        if (! _infoPurchaseInfo.equals(_existingPurchaseInfo)) {
          throw new IllegalStateException("Migration didn't properly handle purchase_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.PurchaseInfo).\n"
                  + " Expected:\n" + _infoPurchaseInfo + "\n"
                  + " Found:\n" + _existingPurchaseInfo);
        }
        // user_image_info has fourteen columns. The text columns name, path, theme_config_path and
        // extra are nullable, and every integer column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserImageInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsUserImageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserImageInfo.put("imgId", new TableInfo.Column("imgId", "INTEGER", true, 0));
        _columnsUserImageInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUserImageInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsUserImageInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsUserImageInfo.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
        _columnsUserImageInfo.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsUserImageInfo.put("theme_config_path", new TableInfo.Column("theme_config_path", "TEXT", false, 0));
        _columnsUserImageInfo.put("daily", new TableInfo.Column("daily", "INTEGER", true, 0));
        _columnsUserImageInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsUserImageInfo.put("gallery", new TableInfo.Column("gallery", "INTEGER", true, 0));
        _columnsUserImageInfo.put("cell_count", new TableInfo.Column("cell_count", "INTEGER", true, 0));
        _columnsUserImageInfo.put("is_bonus", new TableInfo.Column("is_bonus", "INTEGER", true, 0));
        _columnsUserImageInfo.put("receive_time", new TableInfo.Column("receive_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserImageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserImageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserImageInfo = new TableInfo("user_image_info", _columnsUserImageInfo, _foreignKeysUserImageInfo, _indicesUserImageInfo);
        final TableInfo _existingUserImageInfo = TableInfo.read(_db, "user_image_info");
        if (! _infoUserImageInfo.equals(_existingUserImageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_image_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.UserImageInfo).\n"
                  + " Expected:\n" + _infoUserImageInfo + "\n"
                  + " Found:\n" + _existingUserImageInfo);
        }
        // achievement_info has six columns. Only type is nullable.
        final HashMap<String, TableInfo.Column> _columnsAchievementInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsAchievementInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAchievementInfo.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
        _columnsAchievementInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAchievementInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsAchievementInfo.put("ownedAchievement", new TableInfo.Column("ownedAchievement", "INTEGER", true, 0));
        _columnsAchievementInfo.put("achievementSum", new TableInfo.Column("achievementSum", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievementInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievementInfo = new TableInfo("achievement_info", _columnsAchievementInfo, _foreignKeysAchievementInfo, _indicesAchievementInfo);
        final TableInfo _existingAchievementInfo = TableInfo.read(_db, "achievement_info");
        if (! _infoAchievementInfo.equals(_existingAchievementInfo)) {
          throw new IllegalStateException("Migration didn't properly handle achievement_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.AchievementBean).\n"
                  + " Expected:\n" + _infoAchievementInfo + "\n"
                  + " Found:\n" + _existingAchievementInfo);
        }
        // achievement_item_info has three NOT NULL integer columns and no indexes.
        final HashMap<String, TableInfo.Column> _columnsAchievementItemInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsAchievementItemInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAchievementItemInfo.put("aid", new TableInfo.Column("aid", "INTEGER", true, 0));
        _columnsAchievementItemInfo.put("isReceived", new TableInfo.Column("isReceived", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementItemInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievementItemInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievementItemInfo = new TableInfo("achievement_item_info", _columnsAchievementItemInfo, _foreignKeysAchievementItemInfo, _indicesAchievementItemInfo);
        final TableInfo _existingAchievementItemInfo = TableInfo.read(_db, "achievement_item_info");
        if (! _infoAchievementItemInfo.equals(_existingAchievementItemInfo)) {
          throw new IllegalStateException("Migration didn't properly handle achievement_item_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.AchievementItemBean).\n"
                  + " Expected:\n" + _infoAchievementItemInfo + "\n"
                  + " Found:\n" + _existingAchievementItemInfo);
        }
        // cm_collection_info allows a null img_id, while collection_ts is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCollectionInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsCollectionInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCollectionInfo.put("img_id", new TableInfo.Column("img_id", "TEXT", false, 0));
        _columnsCollectionInfo.put("collection_ts", new TableInfo.Column("collection_ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionInfo = new TableInfo("cm_collection_info", _columnsCollectionInfo, _foreignKeysCollectionInfo, _indicesCollectionInfo);
        final TableInfo _existingCollectionInfo = TableInfo.read(_db, "cm_collection_info");
        if (! _infoCollectionInfo.equals(_existingCollectionInfo)) {
          throw new IllegalStateException("Migration didn't properly handle cm_collection_info(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.CollectionImgBean).\n"
                  + " Expected:\n" + _infoCollectionInfo + "\n"
                  + " Found:\n" + _existingCollectionInfo);
        }
        // user_image_asset requires image_id, category and create_ts, and allows a null theme_id.
        final HashMap<String, TableInfo.Column> _columnsUserImageAsset = new HashMap<String, TableInfo.Column>(5);
        _columnsUserImageAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserImageAsset.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 0));
        _columnsUserImageAsset.put("theme_id", new TableInfo.Column("theme_id", "TEXT", false, 0));
        _columnsUserImageAsset.put("category", new TableInfo.Column("category", "INTEGER", true, 0));
        _columnsUserImageAsset.put("create_ts", new TableInfo.Column("create_ts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserImageAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserImageAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserImageAsset = new TableInfo("user_image_asset", _columnsUserImageAsset, _foreignKeysUserImageAsset, _indicesUserImageAsset);
        final TableInfo _existingUserImageAsset = TableInfo.read(_db, "user_image_asset");
        if (! _infoUserImageAsset.equals(_existingUserImageAsset)) {
          throw new IllegalStateException("Migration didn't properly handle user_image_asset(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.UserImageAssetBean).\n"
                  + " Expected:\n" + _infoUserImageAsset + "\n"
                  + " Found:\n" + _existingUserImageAsset);
        }
        // explore_series has eleven columns. theme_id and image_ids are the only NOT NULL text
        // columns, while cover, title and desc_string may be null.
        final HashMap<String, TableInfo.Column> _columnsExploreSeries = new HashMap<String, TableInfo.Column>(11);
        _columnsExploreSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExploreSeries.put("theme_id", new TableInfo.Column("theme_id", "TEXT", true, 0));
        _columnsExploreSeries.put("image_ids", new TableInfo.Column("image_ids", "TEXT", true, 0));
        _columnsExploreSeries.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsExploreSeries.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsExploreSeries.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsExploreSeries.put("is_colored", new TableInfo.Column("is_colored", "INTEGER", true, 0));
        _columnsExploreSeries.put("update_ts", new TableInfo.Column("update_ts", "INTEGER", true, 0));
        _columnsExploreSeries.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsExploreSeries.put("desc_string", new TableInfo.Column("desc_string", "TEXT", false, 0));
        _columnsExploreSeries.put("price", new TableInfo.Column("price", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExploreSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExploreSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExploreSeries = new TableInfo("explore_series", _columnsExploreSeries, _foreignKeysExploreSeries, _indicesExploreSeries);
        final TableInfo _existingExploreSeries = TableInfo.read(_db, "explore_series");
        if (! _infoExploreSeries.equals(_existingExploreSeries)) {
          throw new IllegalStateException("Migration didn't properly handle explore_series(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.bean.SeriesBean).\n"
                  + " Expected:\n" + _infoExploreSeries + "\n"
                  + " Found:\n" + _existingExploreSeries);
        }
      }
    }, "bbc535a2534f5a57198923d20589af8b", "e4b89b5747e9b921a69b8198f9df3578");
    // The helper configuration takes the context, file name and the callback built above. The name
    // comes straight from Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the database builder creates the concrete helper, so this class does not
    // depend on which SQLite helper implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily returns the single FinishInfoDaoImpl, using the same double-checked locking on this
   * object as getRegionInfoDao.
   */
  @Override
  public FinishInfoDao getFinishInfoDao() {
    if (finishInfoDao != null) {
      return finishInfoDao;
    } else {
      synchronized(this) {
        if(finishInfoDao == null) {
          finishInfoDao = new FinishInfoDaoImpl(this);
        }
        return finishInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single PurchaseInfoDaoImpl, with the lock-free fast path once it has been
   * built.
   */
  @Override
  public PurchaseInfoDao getPurchaseInfoDao() {
    if (purchaseInfoDao != null) {
      return purchaseInfoDao;
    } else {
      synchronized(this) {
        if(purchaseInfoDao == null) {
          purchaseInfoDao = new PurchaseInfoDaoImpl(this);
        }
        return purchaseInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single UserImageAssetDaoImpl, created under the shared lock on first use.
   */
  @Override
  public UserImageAssetDao getUserImageAssetDao() {
    if (userImageAssetDao != null) {
      return userImageAssetDao;
    } else {
      synchronized(this) {
        if(userImageAssetDao == null) {
          userImageAssetDao = new UserImageAssetDaoImpl(this);
        }
        return userImageAssetDao;
      }
    }
  }

  /**
   * Lazily returns the single UserImageInfoDaoImpl, created under the shared lock on first use.
   */
  @Override
  public UserImageInfoDao getUserImageInfoDao() {
    if (userImageInfoDao != null) {
      return userImageInfoDao;
    } else {
      synchronized(this) {
        if(userImageInfoDao == null) {
          userImageInfoDao = new UserImageInfoDaoImpl(this);
        }
        return userImageInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single AchievementInfoDaoImpl, created under the shared lock on first use.
   */
  @Override
  public AchievementInfoDao getAchievementInfoDao() {
    if (achievementInfoDao != null) {
      return achievementInfoDao;
    } else {
      synchronized(this) {
        if(achievementInfoDao == null) {
          achievementInfoDao = new AchievementInfoDaoImpl(this);
        }
        return achievementInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single AchievementItemInfoDaoImpl, created under the shared lock on first
   * use.
   */
  @Override
  public AchievementItemInfoDao getAchievementItemInfoDao() {
    if (achievementItemInfoDao != null) {
      return achievementItemInfoDao;
    } else {
      synchronized(this) {
        if(achievementItemInfoDao == null) {
          achievementItemInfoDao = new AchievementItemInfoDaoImpl(this);
        }
        return achievementItemInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single CmCollectionInfoDaoImpl and caches it in collectionInfoDao.
   */
  @Override
  public CmCollectionInfoDao getCollectionInfoDao() {
    if (collectionInfoDao != null) {
      return collectionInfoDao;
    } else {
      synchronized(this) {
        if(collectionInfoDao == null) {
          collectionInfoDao = new CmCollectionInfoDaoImpl(this);
        }
        return collectionInfoDao;
      }
    }
  }

  /**
   * Lazily returns the single ExploreSeriesDaoImpl, created under the shared lock on first use.
   */
  @Override
  public ExploreSeriesDao getExploreSeriesDao() {
    if (exploreSeriesDao != null) {
      return exploreSeriesDao;
    } else {
      synchronized(this) {
        if(exploreSeriesDao == null) {
          exploreSeriesDao = new ExploreSeriesDaoImpl(this);
        }
        return exploreSeriesDao;
      }
    }
  }
}
