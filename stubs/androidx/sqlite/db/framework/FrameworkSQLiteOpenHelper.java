// Part of the stand-in for androidx.sqlite (AndroidX sqlite-framework, served only from Google's
// repository): adapts android.database.sqlite.SQLiteOpenHelper to SupportSQLiteOpenHelper. Its
// settings are also open as the code's lazy open-helper step reads them: context, name (null for
// in-memory), callback, useNoBackupDirectory (whether the file goes under noBackupFilesDir),
// allowDataLossOnRecovery (whether a corrupt database may be recreated) and
// writeAheadLoggingEnabled; that step builds an OpenHelper with its own DBRefHolder.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final Configuration configuration;
    private final Helper helper;
    private FrameworkSQLiteDatabase wrapped;
    public final Context context;
    public final String name;
    public final Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;

    FrameworkSQLiteOpenHelper(Configuration configuration) {
        this.configuration = configuration;
        this.helper = new Helper();
        this.context = configuration.context;
        this.name = configuration.name;
        this.callback = configuration.callback;
        this.useNoBackupDirectory = configuration.useNoBackupDirectory;
        this.allowDataLossOnRecovery = configuration.allowDataLossOnRecovery;
    }

    public FrameworkSQLiteOpenHelper(android.content.Context context, String name, Callback callback,
                                     boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this(Configuration.builder(context).name(name).callback(callback)
                .noBackupDirectory(useNoBackupDirectory).allowDataLossOnRecovery(allowDataLossOnRecovery).build());
    }

    private synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.delegate != db) wrapped = new FrameworkSQLiteDatabase(db);
        return wrapped;
    }

    private final class Helper extends SQLiteOpenHelper {
        Helper() {
            super(configuration.context, configuration.name, null, configuration.callback.version);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            configuration.callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            configuration.callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            configuration.callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            configuration.callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            configuration.callback.onOpen(wrap(db));
        }
    }

    @Override
    public String getDatabaseName() {
        return configuration.name;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        writeAheadLoggingEnabled = enabled;
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return wrap(helper.getReadableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }

    /** Holds the one wrapper of the open SQLiteDatabase, so every callback sees the same SupportSQLiteDatabase. */
    public static final class DBRefHolder {
        public FrameworkSQLiteDatabase db;
        private SQLiteDatabase wrapped;

        public DBRefHolder() {
        }

        /** The wrapper of [db], made anew when the database changed. */
        public synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase database) {
            if (db == null || wrapped != database) {
                db = new FrameworkSQLiteDatabase(database);
                wrapped = database;
            }
            return db;
        }
    }

    /**
     * A platform SQLiteOpenHelper that hands every open-helper event to the Room callback, with the
     * database wrapped once (DBRefHolder).
     */
    public static final class OpenHelper extends SQLiteOpenHelper {
        private final DBRefHolder dbRef;
        private final Callback callback;
        /** Whether a corrupt database may be deleted and made anew (the platform helper's default). */
        public final boolean allowDataLossOnRecovery;

        public OpenHelper(Context context, String name, DBRefHolder dbRef, Callback callback,
                          boolean allowDataLossOnRecovery) {
            super(context, name, null, callback.version);
            this.dbRef = dbRef;
            this.callback = callback;
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(dbRef.wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(dbRef.wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(dbRef.wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(dbRef.wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(dbRef.wrap(db));
        }
    }
}
