/*
 * runAutoMigration has an empty body, so calling it leaves both the callback and the database
 * untouched.
 */
package app.db.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {
    public static void runAutoMigration(@NonNull AutoMigrationCallback callback, SupportSQLiteDatabase db) {

    }
}
