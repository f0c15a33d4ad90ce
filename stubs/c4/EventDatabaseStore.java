// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the SQLite event store as this code
// reaches it here: its database, its clock and config, running a function over a cursor that it
// then closes, and counting dropped events per log source and reason.
package c4;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDatabaseStore {
    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long eventCleanUpAge;

        public Config(long eventCleanUpAge) {
            this.eventCleanUpAge = eventCleanUpAge;
        }
    }

    public interface CursorFunction {
        Object apply(Cursor cursor);
    }

    private final SQLiteOpenHelper helper;
    public final Clock clock;
    public final Config config;

    public EventDatabaseStore(SQLiteOpenHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        database.execSQL(
                "INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[] {logSource, reason.getNumber()});
        database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.getNumber()});
    }
}
