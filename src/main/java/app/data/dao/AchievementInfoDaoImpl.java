/*
 * Reads and writes achievement_info rows as AchievementInfo objects through the Room database
 * given to the constructor. The constructor builds the statement adapters once, and insertAll and
 * updateAll run them over a whole batch in one transaction. findByPid and getAll query rows and
 * turn each one into an AchievementInfo with fromCursor. getAll then narrows each result to an
 * AchievementRecord.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.AchievementInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.entity.AchievementRecord;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementInfoDaoImpl implements AchievementInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfAchievementInfo;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfAchievementInfo;

  public AchievementInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAchievementInfo = new EntityInsertionAdapter<AchievementInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so an entity whose id is still 0 is not stored with id
        // 0. OR ABORT makes a conflicting row, such as a duplicate id, throw and abort the
        // statement.
        return "INSERT OR ABORT INTO `achievement_info`(`id`,`pid`,`type`,`progress`,`ownedAchievement`,`achievementSum`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.pid);
        // bindString cannot take null, so a null type is bound as SQL NULL instead.
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        stmt.bindLong(4, value.progress);
        stmt.bindLong(5, value.ownedAchievement);
        stmt.bindLong(6, value.achievementSum);
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<AchievementInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `achievement_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementInfo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAchievementInfo = new EntityDeletionOrUpdateAdapter<AchievementInfo>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so each row keeps its id. OR
        // REPLACE deletes any other row whose unique values would clash with the updated one.
        return "UPDATE OR REPLACE `achievement_info` SET `id` = ?,`pid` = ?,`type` = ?,`progress` = ?,`ownedAchievement` = ?,`achievementSum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementInfo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.pid);
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        stmt.bindLong(4, value.progress);
        stmt.bindLong(5, value.ownedAchievement);
        stmt.bindLong(6, value.achievementSum);
        stmt.bindLong(7, value.id);
      }
    };
  }

  public void insertAll(AchievementInfo... achievements) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // batch back. For example, one duplicate id among three entities leaves none of them inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAchievementInfo.insert(achievements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int updateAll(AchievementInfo... achievements) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows each update changed, and an entity whose id matches no row
      // adds 0. Three entities with one unknown id return 2.
      _total +=__updateAdapterOfAchievementInfo.handleMultiple(achievements);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public AchievementInfo findByPid(int pid) {
    final String _sql = "SELECT * FROM achievement_info where pid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final AchievementInfo _result;
      // Only the first matching row is mapped. If several rows share the pid, the others are
      // ignored, and no match returns null.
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

  public final AchievementInfo fromCursor(final Cursor _cursor) {
    final AchievementInfo _result;
    // getColumnIndex returns -1 for a column the cursor lacks, and that field then keeps the value
    // new AchievementInfo() gave it.
    final int _index1 = _cursor.getColumnIndex("id");
    final int _index2 = _cursor.getColumnIndex("pid");
    final int _index3 = _cursor.getColumnIndex("type");
    final int _index4 = _cursor.getColumnIndex("progress");
    final int _index5 = _cursor.getColumnIndex("ownedAchievement");
    final int _index6 = _cursor.getColumnIndex("achievementSum");
    _result = new AchievementInfo();
    if (_index1 != -1) {
      _result.id = _cursor.getInt(_index1);
    }
    if (_index2 != -1) {
      _result.pid = _cursor.getInt(_index2);
    }
    if (_index3 != -1) {
      _result.type = _cursor.getString(_index3);
    }
    if (_index4 != -1) {
      _result.progress = _cursor.getInt(_index4);
    }
    if (_index5 != -1) {
      _result.ownedAchievement = _cursor.getInt(_index5);
    }
    if (_index6 != -1) {
      _result.achievementSum = _cursor.getInt(_index6);
    }
    return _result;
  }

  /** Every achievement_info row, as the account sync uploads them. */
  public List<AchievementRecord> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM achievement_info", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<AchievementRecord> _result = new ArrayList<AchievementRecord>(_cursor.getCount());
      // The list is presized to the row count. moveToNext starts before the first row, so an empty
      // table yields an empty list.
      while (_cursor.moveToNext()) {
        final AchievementInfo info = fromCursor(_cursor);
        final AchievementRecord record = new AchievementRecord();
        // Only pid and progress are copied; id, type, ownedAchievement and achievementSum are not
        // carried into the record.
        record.pid = info.pid;
        record.progress = info.progress;
        _result.add(record);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
