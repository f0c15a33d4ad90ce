// Stand-in for androidx.room.DatabaseConfiguration (AndroidX room-runtime, served only from Google's
// repository): what a RoomDatabase is opened with.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Holds only these seven settings, whereas the AndroidX class also carries callbacks, journal mode
 * and query executors, among others.
 */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final RoomDatabase.MigrationContainer migrationContainer;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;
    public final boolean multiInstanceInvalidation;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
                                 RoomDatabase.MigrationContainer migrationContainer, boolean allowMainThreadQueries,
                                 boolean requireMigration, boolean multiInstanceInvalidation) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
    }
}
