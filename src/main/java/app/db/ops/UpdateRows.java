/*
 * Function that wraps one SupportSQLiteDatabase.update call, with table, conflict algorithm, new
 * values, where clause and arguments fixed at construction; apply returns the changed row count as
 * an Integer.
 */
package app.db.ops;

import android.content.ContentValues;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UpdateRows implements Function {
    public final String table;

    public final int conflictAlgorithm;

    public final ContentValues values;

    public final String whereClause;

    public final Object[] whereArgs;

    public UpdateRows(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        this.table = table;
        this.conflictAlgorithm = conflictAlgorithm;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object apply(Object obj) {
        // Arguments go in the order update expects: table, conflict algorithm, values, where
        // clause, then where arguments.
        return Integer.valueOf(((SupportSQLiteDatabase) obj).update(this.table, this.conflictAlgorithm, this.values, this.whereClause, this.whereArgs));
    }
}
