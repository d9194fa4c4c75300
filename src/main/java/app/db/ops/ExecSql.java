/*
 * Function that executes one fixed SQL statement on the database passed to apply and always
 * returns null.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSql implements Function {
    public final String sql;

    public ExecSql(String sql) {
        this.sql = sql;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).execSQL(this.sql);
        return null;
    }
}
