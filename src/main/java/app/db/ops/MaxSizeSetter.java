/*
 * Function that sets the maximum size of the database passed to apply to the stored byte count and
 * returns the resulting size as a Long.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MaxSizeSetter implements Function {
    public final long numBytes;

    public MaxSizeSetter(long numBytes) {
        this.numBytes = numBytes;
    }

    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((SupportSQLiteDatabase) obj).setMaximumSize(this.numBytes));
    }
}
