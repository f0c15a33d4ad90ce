// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
// (Google's datatransport runtime, not served here): the SQLite event store: its config (batch
// size [EventStoreConfig.getLoadBatchSize]), its wall clock, its database [getDb], loading a
// context's events [loadEvents], counting dropped events [recordLogEventDropped], the
// "(id,id,...)" list of ids [toIdList] and running a function over a cursor that it then closes
// [tryWithCursor]; [Function] is a step run with its open database (or a cursor) and [Metadata] one
// metadata pair (name, value) of a stored event.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SQLiteEventStore {
    public interface Function<T, U> {
        /** The value is taken as a plain object, so a class that is also an RxJava function can serve as both. */
        U apply(Object value);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && Objects.equals(key, ((Metadata) other).key) && Objects.equals(value, ((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }

    public final EventStoreConfig config;
    public final Clock wallClock;
    private final SQLiteDatabase database;

    public SQLiteEventStore(SQLiteDatabase database, EventStoreConfig config) {
        this.database = database;
        this.config = config;
        this.wallClock = System::currentTimeMillis;
    }

    public SQLiteDatabase getDb() {
        return database;
    }

    /** The stored events of a context, at most limit of them. */
    public List<Object> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        List<Object> events = new ArrayList<>();
        Cursor cursor = db.rawQuery(
                "SELECT _id, payload FROM events WHERE transport_name = ? AND priority = ? LIMIT ?",
                new String[]{context.getBackendName(), String.valueOf(context.getPriority().ordinal()), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                events.add(PersistedEvent.create(cursor.getLong(0), context, new EventInternal(cursor.getBlob(1), Collections.emptyMap())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Adds count to the dropped events of a transport for a reason. */
    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String transportName) {
        database.execSQL(
                "INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{transportName, reason.ordinal()});
        database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, transportName, reason.ordinal()});
    }

    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static String toIdList(Iterable<?> ids) {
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
