// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (AndroidX sqlite, served only from Google's
// repository): opens a database, creating or migrating it through its Callback.
package androidx.sqlite.db;

import android.content.Context;

import java.io.Closeable;

/**
 * A Factory turns a Configuration, which must have a Callback, into a helper. The helper tells
 * that Callback to configure, create, upgrade, downgrade or open the database.
 */
public interface SupportSQLiteOpenHelper extends Closeable {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportSQLiteDatabase getWritableDatabase();

    SupportSQLiteDatabase getReadableDatabase();

    @Override
    void close();

    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(SupportSQLiteDatabase db) {
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        /**
         * The androidx default deletes the corrupt database files; here it does nothing.
         */
        public void onCorruption(SupportSQLiteDatabase db) {
        }
    }

    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;
        public final boolean useNoBackupDirectory;
        public final boolean allowDataLossOnRecovery;

        Configuration(Context context, String name, Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static final class Builder {
            private final Context context;
            private String name;
            private Callback callback;
            private boolean useNoBackupDirectory;
            private boolean allowDataLossOnRecovery;

            Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Builder noBackupDirectory(boolean useNoBackupDirectory) {
                this.useNoBackupDirectory = useNoBackupDirectory;
                return this;
            }

            public Builder allowDataLossOnRecovery(boolean allow) {
                this.allowDataLossOnRecovery = allow;
                return this;
            }

            public Configuration build() {
                if (callback == null) throw new IllegalArgumentException("Must set a callback to create the configuration.");
                return new Configuration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery);
            }
        }
    }

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
