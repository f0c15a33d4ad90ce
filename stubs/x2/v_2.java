// Stand-in for androidx.room.RoomSQLiteQuery (AndroidX room-runtime, served only from Google's
// repository) under the short name the code gives it: a pooled query whose arguments are bound
// by position (k binds NULL, f a string) and which goes back to the pool on a (release).
// c0 is the pool keyed by argument capacity, V the SQL and b0 the argument count that
// app.util.obtainQuery sets.
package x2;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

public final class v_2 implements SupportSQLiteQuery {
    /** Released queries, keyed by the number of arguments they can hold. */
    public static final TreeMap<Integer, v_2> c0 = new TreeMap<>();

    private static final int POOL_LIMIT = 15;

    /** The SQL text. */
    public String V;
    /** How many arguments the SQL takes. */
    public int b0;

    private final int capacity;
    private final Object[] args;
    private final boolean[] nulls;

    public v_2(int capacity) {
        this.capacity = capacity;
        this.args = new Object[capacity + 1];
        this.nulls = new boolean[capacity + 1];
    }

    /** Binds SQL NULL at the 1-based [index]. */
    public void k(int index) {
        nulls[index] = true;
        args[index] = null;
    }

    /** Binds [value] at the 1-based [index]. */
    public void f(int index, String value) {
        nulls[index] = false;
        args[index] = value;
    }

    /** Returns this query to the pool. */
    public void a() {
        synchronized (c0) {
            c0.put(capacity, this);
            if (c0.size() > POOL_LIMIT) {
                c0.pollFirstEntry();
            }
        }
    }

    @Override
    public String getSql() {
        return V;
    }

    @Override
    public int getArgCount() {
        return b0;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int i = 1; i <= b0; i++) {
            if (nulls[i] || args[i] == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, (String) args[i]);
            }
        }
    }
}
