/*
 * Stores Achievement objects in achievement_item_info through the Room database given to the
 * constructor. The constructor builds insert and update adapters, which insertAll and updateAll
 * run over a batch inside one transaction. findByAid queries by aid and maps the first row with
 * fromCursor. isReceived is kept as an integer, 0 or 1.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Achievement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementItemInfoDaoImpl implements AchievementItemInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfAchievement;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfAchievement;

  public AchievementItemInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL. OR ABORT makes a duplicate id throw, and the
        // surrounding transaction in insertAll then rolls the batch back.
        return "INSERT OR ABORT INTO `achievement_item_info`(`id`,`aid`,`isReceived`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.aid);
        final int _tmp;
        // The flag is written as the integer 1 for true and 0 for false, and fromCursor reverses
        // this.
        _tmp = value.isReceived ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `achievement_item_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `achievement_item_info` SET `id` = ?,`aid` = ?,`isReceived` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.aid);
        final int _tmp;
        _tmp = value.isReceived ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The fourth parameter is the WHERE key, and the same id is written in the first, so each
        // row's id stays unchanged.
        stmt.bindLong(4, value.id);
      }
    };
  }

  public void insertAll(Achievement... achievements) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAchievement.insert(achievements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int updateAll(Achievement... achievements) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the sum of rows changed across all entities; an Achievement whose id is absent
      // counts 0.
      _total +=__updateAdapterOfAchievement.handleMultiple(achievements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public Achievement findByAid(int aid) {
    final String _sql = "SELECT * FROM achievement_item_info where aid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, aid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Achievement _result;
      // Only the first row with this aid is returned, and null when none match.
      if(_cursor.moveToFirst()) {
        _result = fromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public final Achievement fromCursor(final Cursor _cursor) {
    final Achievement _result;
    final int _index1 = _cursor.getColumnIndex("id");
    final int _index2 = _cursor.getColumnIndex("aid");
    // A missing column gives -1, which leaves that field at the Achievement default.
    final int _index3 = _cursor.getColumnIndex("isReceived");
    _result = new Achievement();
    if (_index1 != -1) {
      _result.id = _cursor.getInt(_index1);
    }
    if (_index2 != -1) {
      _result.aid = _cursor.getInt(_index2);
    }
    if (_index3 != -1) {
      final int _tmp;
      _tmp = _cursor.getInt(_index3);
      // Any nonzero stored value reads as true, so a stored 2 becomes true rather than an error.
      _result.isReceived = _tmp != 0;
    }
    return _result;
  }
}
