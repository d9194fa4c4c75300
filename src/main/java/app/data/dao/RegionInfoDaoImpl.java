/*
 * Stores and looks up MapRegion rows in the region_info table, each tied to an imageId and a
 * number. The constructor prepares insert, delete and update adapters over the shared
 * RoomDatabase, and readRegionInfo turns one cursor row into a MapRegion for the query methods.
 * insertAll and updateAll wrap adapter batches in a transaction so a batch is written all or
 * nothing. The getters bind their arguments to pooled statements and close the cursor and
 * statement before returning.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.data.model.MapRegion;

public final class RegionInfoDaoImpl implements RegionInfoDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter deletionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public RegionInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MapRegion>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, which lets SQLite pick the key for an
        // integer primary key. A clash on any uniqueness constraint aborts the statement.
        return "INSERT OR ABORT INTO `region_info`(`id`,`imageId`,`regionId`,`color`,`number`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapRegion value) {
        stmt.bindLong(1, value.id);
        if (value.imageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageId);
        }
        if (value.regionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.regionId);
        }
        if (value.color == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.color);
        }
        stmt.bindLong(5, value.number);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MapRegion>(database) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so only the entity's id field matters when it is passed to this
        // adapter.
        return "DELETE FROM `region_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapRegion value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MapRegion>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `region_info` SET `id` = ?,`imageId` = ?,`regionId` = ?,`color` = ?,`number` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapRegion value) {
        stmt.bindLong(1, value.id);
        if (value.imageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageId);
        }
        if (value.regionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.regionId);
        }
        if (value.color == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.color);
        }
        stmt.bindLong(5, value.number);
        // Placeholder 6 repeats the id for the WHERE clause, so the update targets the row with
        // that id and leaves its key unchanged.
        stmt.bindLong(6, value.id);
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM region_info where imageId=? and number=?";
        return _query;
      }
    };
  }

  /**
   * Maps the cursor's current row to a MapRegion by column name, so the caller must already have
   * moved the cursor onto a row. Any column absent from the result has index -1 and leaves that
   * field at its default from new MapRegion().
   */
  public final MapRegion readRegionInfo(Cursor cursor){
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfImageId = cursor.getColumnIndex("imageId");
    final int _cursorIndexOfRegionId = cursor.getColumnIndex("regionId");
    final int _cursorIndexOfColor = cursor.getColumnIndex("color");
    final int _cursorIndexOfNumber = cursor.getColumnIndex("number");

    final MapRegion _item = new MapRegion();
    if (_cursorIndexOfId != -1) {
      _item.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfImageId != -1) {
      _item.imageId = cursor.getString(_cursorIndexOfImageId);
    }
    if (_cursorIndexOfRegionId != -1) {
      _item.regionId = cursor.getString(_cursorIndexOfRegionId);
    }
    if (_cursorIndexOfColor != -1) {
      _item.color = cursor.getString(_cursorIndexOfColor);
    }
    if (_cursorIndexOfNumber != -1) {
      _item.number = cursor.getInt(_cursorIndexOfNumber);
    }
    return _item;
  }

  /**
   * Inserts every region in one transaction. If any insert fails, for example on a duplicate key
   * under OR ABORT, the exception skips setTransactionSuccessful and endTransaction rolls back the
   * rows already inserted in this call.
   */
  public void insertAll(MapRegion... products) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns all regions for one image, lowest id first, or an empty list when none match. A null
   * imageId binds NULL, which imageId=? never matches, so that list is empty too. The list is
   * presized to the cursor's row count.
   */
  public List<MapRegion> getRegionsByImageId(String imageId) {
    final String _sql = "SELECT * FROM region_info where imageId=? order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final List<MapRegion> _result = new ArrayList<MapRegion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MapRegion _item = readRegionInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the region with this imageId and number, or null when there is none. When several rows
   * match, only the first one the unordered query yields is returned.
   */
  public MapRegion getRegionByImageAndNumber(String imageId, int number) {
    final String _sql = "SELECT * FROM region_info where imageId=? and number=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (imageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    final Cursor _cursor = database.query(_statement);
    try {
      final MapRegion _result;
      if(_cursor.moveToFirst()) {
        _result = readRegionInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Updates each region by id within one transaction and returns the total rows changed. Regions
   * whose id has no row add 0, so updating two regions where only one exists returns 1.
   */
  public int updateAll(MapRegion... products) {
    int _total = 0;
    database.beginTransaction();
    try {
      _total +=updateAdapter.handleMultiple(products);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }

  /** The ids of the pictures that have painted regions. */
  public List<String> getImageIds() {
    // Column 0 is imageId, the only selected column, and DISTINCT makes an image with five regions
    // appear once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT imageId FROM region_info", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
