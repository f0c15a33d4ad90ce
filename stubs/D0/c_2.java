// Stand-in for androidx.room.util.DBUtil (AndroidX room-runtime, served only from Google's
// repository) under the short name the code gives it: e runs a query on a database and returns
// its cursor (the copy flag, which the real helper uses for large windows, is not needed here).
package D0;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class c_2 {

    private c_2() {
    }

    public static Cursor e(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return db.query(query);
    }
}
