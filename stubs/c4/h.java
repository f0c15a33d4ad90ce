// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the SQLite event store: its config [X] (batch size [Config.b]),
// its database [a], loading a context's events [i], counting dropped events [j] and the
// "(id,id,...)" list of ids [n].
package c4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class h {
    public static final class Config {
        public final int b;

        public Config(int b) {
            this.b = b;
        }
    }

    /** The wall clock the store stamps uploads with. */
    public interface Clock {
        long now();
    }

    public final Config X;
    public final Clock clock;
    private final SQLiteDatabase database;

    public h(SQLiteDatabase database, Config config) {
        this.database = database;
        this.X = config;
        this.clock = System::currentTimeMillis;
    }

    public SQLiteDatabase a() {
        return database;
    }

    /** The database, under the name the upload bookkeeping reads it by. */
    public SQLiteDatabase database() {
        return database;
    }

    /** The stored events of a context, at most limit of them. */
    public List<Object> i(SQLiteDatabase db, TransportContext context, int limit) {
        List<Object> events = new ArrayList<>();
        Cursor cursor = db.rawQuery(
                "SELECT _id, payload FROM events WHERE transport_name = ? AND priority = ? LIMIT ?",
                new String[]{context.getBackendName(), String.valueOf(context.getPriority().ordinal()), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                events.add(new b_2(cursor.getLong(0), context, new b_2.Payload(cursor.getBlob(1), Collections.emptyMap())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Adds count to the dropped events of a transport for a reason. */
    public void j(long count, LogEventDropped.Reason reason, String transportName) {
        database.execSQL(
                "INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{transportName, reason.ordinal()});
        database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, transportName, reason.ordinal()});
    }

    public static String n(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }
}
