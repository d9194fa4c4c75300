package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Same shape as OnCreateCallback but ends the transaction; apply always returns null.
 */
public final class OnOpenCallback implements Function {
    public final RoomDatabase database;

    public OnOpenCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        this.database.endTransaction();
        return null;
    }
}
