/*
 * Looks up, inserts and deletes collection records keyed by image id. insertIfAbsent and
 * deleteById bypass the DAO's wrapper methods. They drive its insertion adapter and prepared
 * delete statement directly, each inside its own transaction.
 */
package app.repository;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.CmCollectionInfoDao;
import app.data.dao.CmCollectionInfoDaoImpl;
import app.data.model.CollectionRecord;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class CollectionRepository {

    public CmCollectionInfoDao dao = AppDatabase.getInstance().getCollectionInfoDao();

    /**
     * A null result means no record has that imgId, which is how insertIfAbsent also reads it.
     */
    public CollectionRecord findById(String imgId) {
        return ((CmCollectionInfoDaoImpl) dao).findByImgId(imgId);
    }

    /**
     * Never updates: if a record with the same imgId already exists, nothing is written. A null
     * record is ignored.
     */
    public void insertIfAbsent(CollectionRecord record) {
        if (record == null) {
            return;
        }
        CmCollectionInfoDaoImpl impl = (CmCollectionInfoDaoImpl) dao;
        CollectionRecord existed = impl.findByImgId(record.imgId);
        if (existed == null) {
            CollectionRecord[] records = {record};
            // The insert commits only if setTransactionSuccessful is reached; an exception leaves
            // endTransaction to roll it back.
            impl.__db.beginTransaction();
            try {
                impl.__insertionAdapterOfCollectionRecord.insert(records);
                impl.__db.setTransactionSuccessful();
            } finally {
                impl.__db.endTransaction();
            }
        }
    }

    /**
     * The pid is bound as the single parameter of the DAO's pooled delete statement.
     */
    public void deleteById(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        CmCollectionInfoDaoImpl impl = (CmCollectionInfoDaoImpl) dao;
        SupportSQLiteStatement statement = impl.__deleteStatement.acquire();
        impl.__db.beginTransaction();
        try {
            if (pid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, pid);
            }
            statement.executeUpdateDelete();
            impl.__db.setTransactionSuccessful();
        } finally {
            impl.__db.endTransaction();
            // The statement goes back to its pool in finally, after the transaction ends, so it is
            // returned even when the delete throws.
            impl.__deleteStatement.release(statement);
        }
    }
}
