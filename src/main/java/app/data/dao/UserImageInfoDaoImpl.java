/*
 * Persists ImageEntry objects in the user_image_info table and serves the two lookups declared by
 * UserImageInfoDao. Insert and update adapters built in the constructor copy fourteen entity
 * fields into placeholders in column order. readUserImageInfo turns a cursor row back into an
 * ImageEntry for both getAll and getUserImageInfoByImgId. Queries take a pooled statement, read
 * through a cursor and close both in a finally block, and updateAll writes a batch inside one
 * transaction so it either fully applies or rolls back.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.ImageEntry;
import java.util.ArrayList;
import java.util.List;

public final class UserImageInfoDaoImpl implements UserImageInfoDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertionAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public UserImageInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ImageEntry>(database) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite assigns the key for an integer
        // primary key. The theme_config_path column is filled from the configPath field.
        return "INSERT OR ABORT INTO `user_image_info`(`id`,`imgId`,`name`,`path`,`type`,`category`,`level`,`theme_config_path`,`daily`,`extra`,`gallery`,`cell_count`,`is_bonus`,`receive_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageEntry value) {
        stmt.bindLong(1, value.getId());
        // imgId is a numeric field bound with bindLong, unlike the nullable strings around it, so
        // this adapter never stores it as NULL.
        stmt.bindLong(2, value.imgId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        stmt.bindLong(5, value.type);
        stmt.bindLong(6, value.category);
        stmt.bindLong(7, value.level);
        if (value.configPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.configPath);
        }
        stmt.bindLong(9, value.daily);
        if (value.extra == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.extra);
        }
        stmt.bindLong(11, value.gallery);
        stmt.bindLong(12, value.cellCount);
        stmt.bindLong(13, value.isBonus);
        stmt.bindLong(14, value.receiveTime);
      }
    };
    new EntityDeletionOrUpdateAdapter<ImageEntry>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_image_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ImageEntry>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE settles a uniqueness clash caused by the new values by deleting the other
        // conflicting row instead of failing. The id in the SET list equals the WHERE id, so the
        // key itself does not move.
        return "UPDATE OR REPLACE `user_image_info` SET `id` = ?,`imgId` = ?,`name` = ?,`path` = ?,`type` = ?,`category` = ?,`level` = ?,`theme_config_path` = ?,`daily` = ?,`extra` = ?,`gallery` = ?,`cell_count` = ?,`is_bonus` = ?,`receive_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.imgId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.path);
        }
        stmt.bindLong(5, value.type);
        stmt.bindLong(6, value.category);
        stmt.bindLong(7, value.level);
        if (value.configPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.configPath);
        }
        stmt.bindLong(9, value.daily);
        if (value.extra == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.extra);
        }
        stmt.bindLong(11, value.gallery);
        stmt.bindLong(12, value.cellCount);
        stmt.bindLong(13, value.isBonus);
        stmt.bindLong(14, value.receiveTime);
        // Placeholder 15 is the WHERE id and must stay last, because the SQL lists fourteen SET
        // columns before it.
        stmt.bindLong(15, value.getId());
      }
    };
  }

    /**
     * Maps the current cursor row to an ImageEntry by column name, looking up each index once
     * before reading. A column left out of the query has index -1, and its field keeps the value
     * from new ImageEntry(). daily and receiveTime are read as long, and the other numbers as int.
     */
    public final ImageEntry readUserImageInfo(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfImgId = cursor.getColumnIndex("imgId");
        final int _cursorIndexOfName = cursor.getColumnIndex("name");
        final int _cursorIndexOfPath = cursor.getColumnIndex("path");
        final int _cursorIndexOfType = cursor.getColumnIndex("type");
        final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
        final int _cursorIndexOfLevel = cursor.getColumnIndex("level");
        final int _cursorIndexOfConfigPath = cursor.getColumnIndex("theme_config_path");
        final int _cursorIndexOfDaily = cursor.getColumnIndex("daily");
        final int _cursorIndexOfExtra = cursor.getColumnIndex("extra");
        final int _cursorIndexOfGallery = cursor.getColumnIndex("gallery");
        final int _cursorIndexOfCellCount = cursor.getColumnIndex("cell_count");
        final int _cursorIndexOfIsBonus = cursor.getColumnIndex("is_bonus");
        final int _cursorIndexOfReceiveTime = cursor.getColumnIndex("receive_time");
        final ImageEntry _item = new ImageEntry();
        if (_cursorIndexOfId != -1) {
            _item.setId(cursor.getInt(_cursorIndexOfId));
        }
        if (_cursorIndexOfImgId != -1) {
            _item.imgId = cursor.getInt(_cursorIndexOfImgId);
        }
        if (_cursorIndexOfName != -1) {
            _item.name = cursor.getString(_cursorIndexOfName);
        }
        if (_cursorIndexOfPath != -1) {
            _item.path = cursor.getString(_cursorIndexOfPath);
        }
        if (_cursorIndexOfType != -1) {
            _item.type = cursor.getInt(_cursorIndexOfType);
        }
        if (_cursorIndexOfCategory != -1) {
            _item.category = cursor.getInt(_cursorIndexOfCategory);
        }
        if (_cursorIndexOfLevel != -1) {
            _item.level = cursor.getInt(_cursorIndexOfLevel);
        }
        if (_cursorIndexOfConfigPath != -1) {
            _item.configPath = cursor.getString(_cursorIndexOfConfigPath);
        }
        if (_cursorIndexOfDaily != -1) {
            _item.daily = cursor.getLong(_cursorIndexOfDaily);
        }
        if (_cursorIndexOfExtra != -1) {
            _item.extra = cursor.getString(_cursorIndexOfExtra);
        }
        if (_cursorIndexOfGallery != -1) {
            _item.gallery = cursor.getInt(_cursorIndexOfGallery);
        }
        if (_cursorIndexOfCellCount != -1) {
            _item.cellCount = cursor.getInt(_cursorIndexOfCellCount);
        }
        if (_cursorIndexOfIsBonus != -1) {
            _item.isBonus = cursor.getInt(_cursorIndexOfIsBonus);
        }
        if (_cursorIndexOfReceiveTime != -1) {
            _item.receiveTime = cursor.getLong(_cursorIndexOfReceiveTime);
        }
        return _item;
    }

  /**
   * Returns the first row whose imgId equals the given string, or null when none does or imgId is
   * null, since NULL never equals a column value in SQL. The value is bound as text. With no ORDER
   * BY, which of several matches comes back is not fixed.
   */
  public ImageEntry getUserImageInfoByImgId(String imgId) {
    final String _sql = "SELECT * FROM user_image_info where imgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (imgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgId);
    }
    final Cursor _cursor = database.query(_statement);
    try {
        final ImageEntry _result;
        if (_cursor.moveToFirst()) {
            _result = readUserImageInfo(_cursor);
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
   * Updates every entry by id in one transaction and returns the summed row count from
   * handleMultiple. For example, it returns 3 when all three entries already have rows and 0 for
   * an empty array. A failure on any entry leaves setTransactionSuccessful uncalled, so
   * endTransaction rolls back the whole batch.
   */
  public int updateAll(ImageEntry... imageEntries) {
  int _total = 0;
  database.beginTransaction();
  try {
    _total +=updateAdapter.handleMultiple(imageEntries);
    database.setTransactionSuccessful();
  } finally {
    database.endTransaction();
  }
  return _total;
}

  /**
   * Reads every user_image_info row into a list presized to the row count, and an empty table
   * gives an empty list. The query has no ORDER BY, so the order is whatever SQLite yields.
   */
  public List<ImageEntry> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_image_info", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final List<ImageEntry> _result = new ArrayList<ImageEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readUserImageInfo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
