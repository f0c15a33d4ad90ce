// Part of the stand-in for androidx.sqlite (AndroidX sqlite-framework, served only from Google's
// repository): SupportSQLiteDatabase over android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * SupportSQLiteDatabase that forwards to a framework SQLiteDatabase. delete and update compile
 * their SQL and bind arguments through SimpleSQLiteQuery.bind.
 */
public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public Cursor query(String query) {
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        return query(new SimpleSQLiteQuery(query, bindArgs));
    }

    /** Collects the bound values as strings for rawQuery; blobs are not supported as query arguments. */
    @Override
    public Cursor query(SupportSQLiteQuery query) {
        // The androidx class binds through a cursor factory that keeps each argument's type. Here
        // numbers reach SQLite as text.
        ArgCollector args = new ArgCollector(query.getArgCount());
        query.bindTo(args);
        return delegate.rawQuery(query.getSql(), args.toArray());
    }

    @Override
    public long insert(String table, int conflictAlgorithm, ContentValues values) {
        return delegate.insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(table);
        if (whereClause != null && !whereClause.isEmpty()) sql.append(" WHERE ").append(whereClause);
        SupportSQLiteStatement statement = compileStatement(sql.toString());
        SimpleSQLiteQuery.bind(statement, whereArgs);
        return statement.executeUpdateDelete();
    }

    @Override
    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        String[] conflict = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
        // androidx rejects empty values with "Empty values". Here no check is made, so the SQL
        // would end after SET.
        StringBuilder sql = new StringBuilder("UPDATE").append(conflict[conflictAlgorithm]).append(table).append(" SET ");
        List<Object> args = new ArrayList<>();
        int i = 0;
        for (String key : values.keySet()) {
            sql.append(i++ > 0 ? "," : "").append(key).append("=?");
            args.add(values.get(key));
        }
        if (whereArgs != null) for (Object a : whereArgs) args.add(a);
        if (whereClause != null && !whereClause.isEmpty()) sql.append(" WHERE ").append(whereClause);
        SupportSQLiteStatement statement = compileStatement(sql.toString());
        SimpleSQLiteQuery.bind(statement, args.toArray());
        return statement.executeUpdateDelete();
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public void setVersion(int version) {
        delegate.setVersion(version);
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return delegate.enableWriteAheadLogging();
    }

    @Override
    public void close() {
        delegate.close();
    }

    private static final class ArgCollector implements SupportSQLiteProgram {
        private final String[] values;

        ArgCollector(int count) {
            values = new String[count];
        }

        private void set(int index, String value) {
            // An index past the declared argument count is silently dropped.
            if (index - 1 < values.length) values[index - 1] = value;
        }

        @Override
        public void bindNull(int index) {
            set(index, null);
        }

        @Override
        public void bindLong(int index, long value) {
            set(index, Long.toString(value));
        }

        @Override
        public void bindDouble(int index, double value) {
            set(index, Double.toString(value));
        }

        @Override
        public void bindString(int index, String value) {
            set(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            throw new UnsupportedOperationException("Blob arguments are not supported in queries");
        }

        @Override
        public void clearBindings() {
            java.util.Arrays.fill(values, null);
        }

        @Override
        public void close() {
        }

        String[] toArray() {
            return values;
        }
    }
}
