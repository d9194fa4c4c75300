/*
 * Function asking whether the database passed to apply needs an upgrade to newVersion; for
 * example, a database at version 3 with newVersion 4 gives true.
 */
package app.db.ops;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UpgradeCheck implements Function {
    public final int newVersion;

    public UpgradeCheck(int newVersion) {
        this.newVersion = newVersion;
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((SupportSQLiteDatabase) obj).needUpgrade(this.newVersion));
    }
}
