// Stand-in for FrameworkSQLiteOpenHelper's DBRefHolder (AndroidX sqlite-framework, served only from
// Google's repository) under the short name the code gives it: holds the one wrapper of the open
// SQLiteDatabase, so every callback sees the same SupportSQLiteDatabase.
package D2;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class d_2 {
    public FrameworkSQLiteDatabase a;
    private SQLiteDatabase wrapped;

    public d_2() {
    }

    /** The wrapper of [db], made anew when the database changed. */
    public synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (a == null || wrapped != db) {
            a = new FrameworkSQLiteDatabase(db);
            wrapped = db;
        }
        return a;
    }
}
