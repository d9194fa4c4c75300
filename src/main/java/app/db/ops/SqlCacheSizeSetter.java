/*
 * Function that sets the prepared-statement cache size of the database passed to apply to the
 * stored value, and returns null.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlCacheSizeSetter implements Function {
    public final int cacheSize;

    public SqlCacheSizeSetter(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setMaxSqlCacheSize(this.cacheSize);
        return null;
    }
}
