/*
 * Shared Function whose apply only casts its argument to SupportSQLiteDatabase and returns null;
 * an argument of another type throws ClassCastException.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NoOpFunction implements Function {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object apply(Object obj) {
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
        return null;
    }
}
