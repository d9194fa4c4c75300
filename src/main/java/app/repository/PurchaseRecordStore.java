/*
 * Inserts purchase records into purchase_info and deletes them by purchase token. Both methods
 * drive the concrete DAO's database handle and adapters directly, with each write in its own
 * transaction.
 */
package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.PurchaseInfoDao;
import app.data.dao.PurchaseInfoDaoImpl;
import app.data.model.PurchaseRecord;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class PurchaseRecordStore {

    public PurchaseInfoDao dao = AppDatabase.getInstance().getPurchaseInfoDao();

    /**
     * Inserts without an existence check, so repeated calls can add rows for the same purchase as
     * far as the table allows. purchase must not be null.
     */
    public void insertPurchase(PurchaseRecord purchase) {
        PurchaseInfoDaoImpl impl = (PurchaseInfoDaoImpl) dao;
        PurchaseRecord[] records = {purchase};
        impl.__db.beginTransaction();
        try {
            impl.__insertionAdapterOfPurchaseRecord.insert(records);
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
        }
    }

    /**
     * Deletion takes two steps. A query finds the first row with the token and the cursor and
     * query are released; then that row is deleted in a transaction. An empty token, or a token
     * with no row, writes nothing.
     */
    public void deleteByToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PurchaseInfoDaoImpl impl = (PurchaseInfoDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM purchase_info where purchaseToken=?", 1);
        if (token == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, token);
        }
        Cursor cursor = impl.__db.query(query);
        PurchaseRecord it;
        try {
            // Only the first matching row is deleted; other rows sharing the token remain.
            if (cursor.moveToFirst()) {
                it = impl.fromCursor(cursor);
            } else {
                it = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (it == null) {
            return;
        }
        PurchaseRecord[] records = {it};
        impl.__db.beginTransaction();
        try {
            impl.__deletionAdapterOfPurchaseRecord.handleMultiple(records);
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
        }
    }
}
