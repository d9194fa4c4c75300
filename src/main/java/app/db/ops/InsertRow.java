/*
 * Function that inserts one row of ContentValues into a fixed table with a fixed conflict
 * algorithm; apply returns the new row id boxed as a Long.
 */
package app.db.ops;

import android.content.ContentValues;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class InsertRow implements Function {
    public final String table;

    /**
     * Takes SQLiteDatabase.CONFLICT_* constants, such as CONFLICT_REPLACE.
     */
    public final int conflictAlgorithm;

    public final ContentValues values;

    public InsertRow(String table, int conflictAlgorithm, ContentValues values) {
        this.table = table;
        this.conflictAlgorithm = conflictAlgorithm;
        this.values = values;
    }

    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((SupportSQLiteDatabase) obj).insert(this.table, this.conflictAlgorithm, this.values));
    }
}
