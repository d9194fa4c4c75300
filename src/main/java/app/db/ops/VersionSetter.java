/*
 * Function that sets the schema version of the database passed to apply to the stored number, and
 * returns null.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionSetter implements Function {
    public final int version;

    public VersionSetter(int version) {
        this.version = version;
    }

    @Override
    public final Object apply(Object obj) {
        ((SupportSQLiteDatabase) obj).setVersion(this.version);
        return null;
    }
}
