// Stand-in for androidx.room.util.DBUtil (AndroidX room-runtime, served only from Google's
// repository): query runs a query on a database and returns its cursor (the copy flag, which the
// real helper uses for large windows, is not needed here).
package androidx.room.util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DBUtil {

    private DBUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy) {
        return db.query(sqLiteQuery);
    }
}
