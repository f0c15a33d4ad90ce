// Stand-in for androidx.room.RoomSQLiteQuery (AndroidX room-runtime, served only from Google's
// repository): a pooled query whose arguments are bound by position (bindNull, bindString) and
// which goes back to the pool on release. sQueryPool is the pool keyed by argument capacity,
// mQuery the SQL and mArgCount the argument count that acquire (and app.util.obtainQuery) set.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    /** Released queries, keyed by the number of arguments they can hold. */
    public static final TreeMap<Integer, RoomSQLiteQuery> sQueryPool = new TreeMap<>();

    private static final int POOL_LIMIT = 15;

    /** The SQL text. */
    public String mQuery;
    /** How many arguments the SQL takes. */
    public int mArgCount;

    private final int capacity;
    private final Object[] args;
    private final boolean[] nulls;

    public RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        this.args = new Object[capacity + 1];
        this.nulls = new boolean[capacity + 1];
    }

    /**
     * A query for [sql] with [argumentCount] arguments: the smallest pooled query that holds that
     * many is taken out of the pool, or a new one is made.
     */
    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        synchronized (sQueryPool) {
            java.util.Map.Entry<Integer, RoomSQLiteQuery> entry = sQueryPool.ceilingEntry(argumentCount);
            if (entry != null) {
                sQueryPool.remove(entry.getKey());
                RoomSQLiteQuery query = entry.getValue();
                query.mQuery = sql;
                query.mArgCount = argumentCount;
                return query;
            }
        }
        RoomSQLiteQuery query = new RoomSQLiteQuery(argumentCount);
        query.mQuery = sql;
        query.mArgCount = argumentCount;
        return query;
    }

    /** Binds SQL NULL at the 1-based [index]. */
    public void bindNull(int index) {
        nulls[index] = true;
        args[index] = null;
    }

    /** Binds [value] at the 1-based [index]. */
    public void bindString(int index, String value) {
        nulls[index] = false;
        args[index] = value;
    }

    /** Returns this query to the pool. */
    public void release() {
        synchronized (sQueryPool) {
            sQueryPool.put(capacity, this);
            if (sQueryPool.size() > POOL_LIMIT) {
                sQueryPool.pollFirstEntry();
            }
        }
    }

    @Override
    public String getSql() {
        return mQuery;
    }

    @Override
    public int getArgCount() {
        return mArgCount;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int i = 1; i <= mArgCount; i++) {
            if (nulls[i] || args[i] == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, (String) args[i]);
            }
        }
    }
}
