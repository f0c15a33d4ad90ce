// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (AndroidX sqlite, served only from Google's
// repository): the database operations Room and the app use.
package androidx.sqlite.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

/**
 * Only a subset of the androidx SupportSQLiteDatabase methods is declared; the library interface
 * has more.
 */
public interface SupportSQLiteDatabase extends Closeable {
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    Cursor query(String query);

    Cursor query(String query, Object[] bindArgs);

    Cursor query(SupportSQLiteQuery query);

    long insert(String table, int conflictAlgorithm, ContentValues values);

    int delete(String table, String whereClause, Object[] whereArgs);

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    boolean isOpen();

    int getVersion();

    void setVersion(int version);

    String getPath();

    boolean enableWriteAheadLogging();
}
