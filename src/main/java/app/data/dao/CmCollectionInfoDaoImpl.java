/*
 * Stores CollectionRecord entries, an img_id with a collection_ts value, in cm_collection_info
 * through the Room database given to the constructor. The constructor prepares an insertion
 * adapter and a shared statement that deletes by img_id. findByImgId reads one row back and maps
 * it with fromCursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.CollectionRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CmCollectionInfoDaoImpl implements CmCollectionInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfCollectionRecord;

  public final SharedSQLiteStatement __deleteStatement;

  public CmCollectionInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectionRecord = new EntityInsertionAdapter<CollectionRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL. OR ABORT makes a conflicting insert throw instead of
        // overwriting the stored row.
        return "INSERT OR ABORT INTO `cm_collection_info`(`id`,`img_id`,`collection_ts`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionRecord value) {
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a missing imgId is written as SQL NULL.
        if (value.imgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imgId);
        }
        stmt.bindLong(3, value.collectionTs);
      }
    };
    // The deletion and update adapters are built but never kept.
    new EntityDeletionOrUpdateAdapter<CollectionRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cm_collection_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<CollectionRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `cm_collection_info` SET `id` = ?,`img_id` = ?,`collection_ts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionRecord value) {
        stmt.bindLong(1, value.id);
        if (value.imgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imgId);
        }
        stmt.bindLong(3, value.collectionTs);
        stmt.bindLong(4, value.id);
      }
    };
    // SharedSQLiteStatement hands out one compiled DELETE that is reused across calls. A caller
    // binds img_id, executes it, then releases it so the next caller can acquire it.
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the bound img_id, not only the first.
        String _query = "DELETE FROM cm_collection_info where img_id=?";
        return _query;
      }
    };
  }

  public CollectionRecord findByImgId(String imgId) {
    final String _sql = "SELECT * FROM cm_collection_info where img_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null imgId is bound as NULL. Because img_id = NULL is never true in SQL, the lookup then
    // returns null.
    if (imgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final CollectionRecord _result;
      // When several rows share an img_id, only the first one the query yields is mapped.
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

  public final CollectionRecord fromCursor(final Cursor _cursor) {
    final CollectionRecord _result;
    final int _index1 = _cursor.getColumnIndex("id");
    final int _index2 = _cursor.getColumnIndex("img_id");
    final int _index3 = _cursor.getColumnIndex("collection_ts");
    _result = new CollectionRecord();
    if (_index1 != -1) {
      _result.id = _cursor.getInt(_index1);
    }
    if (_index2 != -1) {
      _result.imgId = _cursor.getString(_index2);
    }
    if (_index3 != -1) {
      // collection_ts is read with getLong, so values beyond the int range survive. A missing
      // column leaves the field at its default.
      _result.collectionTs = _cursor.getLong(_index3);
    }
    return _result;
  }
}
