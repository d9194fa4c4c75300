/*
 * Function that turns foreign key enforcement on or off, as fixed at construction, on the database
 * passed to apply, and returns null.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForeignKeyToggle implements Function {
    public final boolean enabled;

    public ForeignKeyToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setForeignKeyConstraintsEnabled(this.enabled);
        return null;
    }
}
