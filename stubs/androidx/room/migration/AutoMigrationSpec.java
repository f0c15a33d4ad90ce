// Stand-in for androidx.room.migration.AutoMigrationSpec (AndroidX room-runtime, served only from
// Google's repository): hooks for a generated automatic migration.
package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface AutoMigrationSpec {
    default void onPostMigrate(SupportSQLiteDatabase db) {
    }
}
