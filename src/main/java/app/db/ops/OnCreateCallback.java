package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Each apply begins a transaction on the RoomDatabase held from construction.
 */
public final class OnCreateCallback implements Function {
    public final RoomDatabase database;

    public OnCreateCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        this.database.beginTransaction();
        return null;
    }
}
