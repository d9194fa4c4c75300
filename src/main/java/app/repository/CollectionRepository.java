package app.repository;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.CmCollectionInfoDao;
import app.data.dao.CmCollectionInfoDaoImpl;
import app.data.model.CollectionRecord;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.db.AppDatabase;

public class CollectionRepository {

    public CmCollectionInfoDao dao = AppDatabase.getInstance().cmCollectionInfoDao();

    public CollectionRecord findById(String imgId) {
        return ((CmCollectionInfoDaoImpl) dao).findByImgId(imgId);
    }

    /**
     * Inserts only when no record has the same imgId, so an existing record is left unchanged, not
     * overwritten. A null record is ignored.
     */
    public void insertIfAbsent(CollectionRecord record) {
        if (record == null) {
            return;
        }
        CmCollectionInfoDaoImpl impl = (CmCollectionInfoDaoImpl) dao;
        CollectionRecord existed = impl.findByImgId(record.imgId);
        if (existed == null) {
            CollectionRecord[] records = {record};
            impl.db.beginTransaction();
            try {
                impl.insertAdapter.insert(records);
                impl.db.setTransactionSuccessful();
            } finally {
                impl.db.endTransaction();
            }
        }
    }

    /**
     * Deletes through the DAO's prepared delete statement; a null or empty id does nothing.
     */
    public void deleteById(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        CmCollectionInfoDaoImpl impl = (CmCollectionInfoDaoImpl) dao;
        // The pooled statement is released after the transaction ends, whether it succeeded or
        // not.
        SupportSQLiteStatement statement = impl.deleteStatement.acquire();
        impl.db.beginTransaction();
        try {
            if (pid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, pid);
            }
            statement.executeUpdateDelete();
            impl.db.setTransactionSuccessful();
        } finally {
            impl.db.endTransaction();
            impl.deleteStatement.release(statement);
        }
    }

    // The callers' other names for the members above.
    public CmCollectionInfoDao collectionDao = dao;

    public CollectionRecord find(String imgId) {
        return findById(imgId);
    }

    public CollectionRecord findByImageId(String imgId) {
        return findById(imgId);
    }

    public CollectionRecord query(String imgId) {
        return findById(imgId);
    }

    public void insert(CollectionRecord record) {
        insertIfAbsent(record);
    }

    public void delete(String imgId) {
        deleteById(imgId);
    }

    public void deleteByImageId(String imgId) {
        deleteById(imgId);
    }

    public CollectionRecord findCollection(String imgId) {
        return findById(imgId);
    }

    public void addCollection(CollectionRecord record) {
        insertIfAbsent(record);
    }

    public void save(CollectionRecord record) {
        insertIfAbsent(record);
    }

    public void removeCollection(String imgId) {
        deleteById(imgId);
    }

    public void deleteByPath(String imgId) {
        deleteById(imgId);
    }
}
