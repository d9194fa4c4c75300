/*
 * Function that wraps one SupportSQLiteDatabase.delete call, with table, where clause and
 * arguments fixed at construction; apply returns the deleted row count as an Integer.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DeleteRows implements Function {
    public final String table;

    public final String whereClause;

    public final Object[] whereArgs;

    public DeleteRows(String table, String whereClause, Object[] whereArgs) {
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((SupportSQLiteDatabase) obj).delete(this.table, this.whereClause, this.whereArgs));
    }
}
