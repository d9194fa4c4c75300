package app.repository;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.PurchaseInfoDao;
import app.data.dao.PurchaseInfoDaoImpl;
import app.data.model.PurchaseRecord;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class PurchaseRecordStore {

    public PurchaseInfoDao dao = AppDatabase.getInstance().purchaseInfoDao();

    /**
     * Inserts without checking for an existing token; the transaction makes the single insert
     * commit or roll back as a unit.
     */
    public void insertPurchase(PurchaseRecord purchase) {
        PurchaseInfoDaoImpl impl = (PurchaseInfoDaoImpl) dao;
        PurchaseRecord[] records = {purchase};
        impl.db.beginTransaction();
        try {
            impl.insertAdapter.insert(records);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    /**
     * Only the first row matching the token is deleted. The query and cursor are released before
     * the delete transaction begins. An empty token or no match does nothing.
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
        Cursor cursor = impl.db.query(query);
        PurchaseRecord it;
        try {
            if (cursor.moveToFirst()) {
                it = impl.readEntity(cursor);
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
        impl.db.beginTransaction();
        try {
            impl.deleteAdapter.handleMultiple(records);
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
        }
    }

    // The callers' other names for the members above: a purchase is kept until its reward is
    // given, then removed by its token.
    public void insert(PurchaseRecord purchase) {
        insertPurchase(purchase);
    }

    public void consume(String token) {
        deleteByToken(token);
    }

    public void record(String token) {
        deleteByToken(token);
    }
}
