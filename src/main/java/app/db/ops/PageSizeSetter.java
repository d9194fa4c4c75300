/*
 * Function that sets the page size, in bytes fixed at construction, of the database passed to
 * apply, and returns null.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PageSizeSetter implements Function {
    public final long numBytes;

    public PageSizeSetter(long numBytes) {
        this.numBytes = numBytes;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setPageSize(this.numBytes);
        return null;
    }
}
