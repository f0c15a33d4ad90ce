// Stand-in for FrameworkSQLiteOpenHelper.OpenHelper (AndroidX sqlite-framework, served only from
// Google's repository) under the short name the code gives it: a platform SQLiteOpenHelper that
// hands every open-helper event to the Room callback, with the database wrapped once (d_2).
package D2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class g_2 extends SQLiteOpenHelper {
    private final d_2 dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;
    /** Whether a corrupt database may be deleted and made anew (the platform helper's default). */
    public final boolean allowDataLossOnRecovery;

    public g_2(Context context, String name, d_2 dbRef, SupportSQLiteOpenHelper.Callback callback,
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
