// Stand-in for the generated DAOs of WorkManager's database (androidx.work.impl.model.*Dao_Impl;
// WorkManager is served only from Google's repository) under the short name the code gives them:
// built on the work database with a kind (1 the dependency table, 2 the Preference table); m
// inserts or replaces one Preference row.
package R5;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class j_2 {
    private final RoomDatabase db;
    private final int kind;

    public j_2(RoomDatabase db, int kind) {
        this.db = db;
        this.kind = kind;
    }

    public void m(androidx.work.impl.model.Preference preference) {
        SupportSQLiteStatement statement =
                db.compileStatement("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)");
        statement.bindString(1, preference.key);
        if (preference.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.value);
        }
        statement.executeInsert();
    }
}
