/*
 * Maps PurchaseRecord objects to and from purchase_info rows through the Room database given to
 * the constructor. The constructor prepares an insertion adapter and a deletion adapter keyed by
 * id, and fromCursor turns a cursor row back into a PurchaseRecord. Three flags, isUploaded,
 * autoRenewing and acknowledged, are stored as integers 0 or 1 and read back as booleans.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.PurchaseRecord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseInfoDaoImpl implements PurchaseInfoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPurchaseRecord;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPurchaseRecord;

  public PurchaseInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseRecord = new EntityInsertionAdapter<PurchaseRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so the record does not take id 0. OR ABORT makes a
        // conflicting row throw rather than replace the stored one.
        return "INSERT OR ABORT INTO `purchase_info`(`id`,`purchaseToken`,`productId`,`isUploaded`,`orderId`,`purchaseTime`,`purchaseState`,`autoRenewing`,`acknowledged`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
        // The bind positions follow the column list in createQuery: 1 id, 2 purchaseToken, 3
        // productId, 4 isUploaded, 5 orderId, 6 purchaseTime, 7 purchaseState, 8 autoRenewing, 9
        // acknowledged. Reordering one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.purchaseToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.purchaseToken);
        }
        if (value.productId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productId);
        }
        final int _tmp;
        // Each boolean is written as 1 or 0; for example, a true isUploaded binds 1 at position 4.
        _tmp = value.isUploaded ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.orderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orderId);
        }
        stmt.bindLong(6, value.purchaseTime);
        stmt.bindLong(7, value.purchaseState);
        final int _tmp_1;
        _tmp_1 = value.autoRenewing ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.acknowledged ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    // Deletes by id alone, so a record needs only its id set to remove the matching row.
    this.__deletionAdapterOfPurchaseRecord = new EntityDeletionOrUpdateAdapter<PurchaseRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `purchase_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<PurchaseRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `purchase_info` SET `id` = ?,`purchaseToken` = ?,`productId` = ?,`isUploaded` = ?,`orderId` = ?,`purchaseTime` = ?,`purchaseState` = ?,`autoRenewing` = ?,`acknowledged` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.purchaseToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.purchaseToken);
        }
        if (value.productId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productId);
        }
        final int _tmp;
        _tmp = value.isUploaded ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.orderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orderId);
        }
        stmt.bindLong(6, value.purchaseTime);
        stmt.bindLong(7, value.purchaseState);
        final int _tmp_1;
        _tmp_1 = value.autoRenewing ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.acknowledged ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // Position 10 is the WHERE key and repeats the id from position 1, so the row keeps its
        // id.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  public final PurchaseRecord fromCursor(final Cursor _cursor) {
    final PurchaseRecord _result;
    // getColumnIndex yields -1 for a column the cursor does not carry, and that field then keeps
    // the PurchaseRecord default. A query that selects only some columns still maps without error.
    final int _index1 = _cursor.getColumnIndex("id");
    final int _index2 = _cursor.getColumnIndex("purchaseToken");
    final int _index3 = _cursor.getColumnIndex("productId");
    final int _index4 = _cursor.getColumnIndex("isUploaded");
    final int _index5 = _cursor.getColumnIndex("orderId");
    final int _index6 = _cursor.getColumnIndex("purchaseTime");
    final int _index7 = _cursor.getColumnIndex("purchaseState");
    final int _index8 = _cursor.getColumnIndex("autoRenewing");
    final int _index9 = _cursor.getColumnIndex("acknowledged");
    _result = new PurchaseRecord();
    if (_index1 != -1) {
      _result.setId(_cursor.getInt(_index1));
    }
    if (_index2 != -1) {
      _result.purchaseToken = _cursor.getString(_index2);
    }
    if (_index3 != -1) {
      _result.productId = _cursor.getString(_index3);
    }
    if (_index4 != -1) {
      final int _tmp;
      _tmp = _cursor.getInt(_index4);
      // Any nonzero value reads as true, so 0 gives false and 1 or 2 gives true. The same holds
      // for autoRenewing and acknowledged below.
      _result.isUploaded = _tmp != 0;
    }
    if (_index5 != -1) {
      _result.orderId = _cursor.getString(_index5);
    }
    if (_index6 != -1) {
      // purchaseTime is read with getLong, matching how it was bound, while purchaseState comes
      // back through getInt.
      _result.purchaseTime = _cursor.getLong(_index6);
    }
    if (_index7 != -1) {
      _result.purchaseState = _cursor.getInt(_index7);
    }
    if (_index8 != -1) {
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_index8);
      _result.autoRenewing = _tmp_1 != 0;
    }
    if (_index9 != -1) {
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_index9);
      _result.acknowledged = _tmp_2 != 0;
    }
    return _result;
  }
}
