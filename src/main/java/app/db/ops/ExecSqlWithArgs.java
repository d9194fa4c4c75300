/*
 * Function that executes one fixed SQL statement with bind arguments on the database passed to
 * apply and returns null; the argument array is kept as passed, not copied.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * db 调用 execSql
 */
public final class ExecSqlWithArgs implements Function {
    public final String sql;

    public final Object[] bindArgs;

    public ExecSqlWithArgs(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).execSQL(this.sql, this.bindArgs);
        return null;
    }
}
