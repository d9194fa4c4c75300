/*
 * Implements FinishInfoDao by storing CachedImage objects as finish_info rows holding an image
 * path and a finish time, through the Room database given to the constructor. The constructor
 * builds insert, delete and update adapters once. insertAll and updateAll run them over a batch
 * inside one transaction, and findByImagePath maps the first matching row inline. The id goes
 * through getId and setId, while imagePath and finishTime are accessed as fields.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.CachedImage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FinishInfoDaoImpl implements FinishInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfCachedImage;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfCachedImage;

  public final EntityDeletionOrUpdateAdapter __updateAdapterOfCachedImage;

  public FinishInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedImage = new EntityInsertionAdapter<CachedImage>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL. OR ABORT makes a clash throw, so insertAll rolls back
        // the batch.
        return "INSERT OR ABORT INTO `finish_info`(`id`,`image_path`,`finish_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedImage value) {
        stmt.bindLong(1, value.getId());
        if (value.imagePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imagePath);
        }
        stmt.bindLong(3, value.finishTime);
      }
    };
    this.__deletionAdapterOfCachedImage = new EntityDeletionOrUpdateAdapter<CachedImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `finish_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedImage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCachedImage = new EntityDeletionOrUpdateAdapter<CachedImage>(__db) {
      @Override
      public String createQuery() {
        // The id fills both the SET and the WHERE slot, so an update never moves a row to a new
        // id.
        return "UPDATE OR REPLACE `finish_info` SET `id` = ?,`image_path` = ?,`finish_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedImage value) {
        stmt.bindLong(1, value.getId());
        if (value.imagePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imagePath);
        }
        stmt.bindLong(3, value.finishTime);
        stmt.bindLong(4, value.getId());
      }
    };
  }

  public CachedImage findByImagePath(String imagePath) {
    final String _sql = "SELECT * FROM finish_info where image_path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, which matches no row under =, so the call returns null.
    if (imagePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imagePath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final CachedImage _result;
      if(_cursor.moveToFirst()) {
        // Column indexes are looked up only once a row exists. A column absent from the result
        // gives -1 and leaves that field at its CachedImage default.
        final int _index1 = _cursor.getColumnIndex("id");
        final int _index2 = _cursor.getColumnIndex("image_path");
        final int _index3 = _cursor.getColumnIndex("finish_time");
        _result = new CachedImage();
        if (_index1 != -1) {
          _result.setId(_cursor.getInt(_index1));
        }
        if (_index2 != -1) {
          _result.imagePath = _cursor.getString(_index2);
        }
        if (_index3 != -1) {
          _result.finishTime = _cursor.getLong(_index3);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void insertAll(CachedImage... images) {
    __db.beginTransaction();
    try {
      // A thrown insert skips setTransactionSuccessful, so endTransaction discards every row of
      // this call.
      __insertionAdapterOfCachedImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int updateAll(CachedImage... images) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the total rows changed. For two images where only one id exists in
      // the table, the result is 1.
      final int _total = __updateAdapterOfCachedImage.handleMultiple(images);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
