// Stand-in for androidx.sqlite.db.SupportSQLiteProgram (AndroidX sqlite, served only from Google's
// repository): binds arguments to a compiled statement or query.
package androidx.sqlite.db;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();
}
