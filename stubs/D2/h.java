// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (AndroidX sqlite-framework,
// served only from Google's repository) under the short name the code gives it: the open-helper
// settings the code reads to build the platform helper: i_2 the context, V the database name
// (null for in-memory), W the Room callback, X whether the file goes under noBackupFilesDir, Y
// whether a corrupt database may be recreated, a0 whether write-ahead logging is on.
package D2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class h {
    public final Context i_2;
    public final String V;
    public final SupportSQLiteOpenHelper.Callback W;
    public final boolean X;
    public final boolean Y;
    public boolean a0;

    public h(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
             boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.i_2 = context;
        this.V = name;
        this.W = callback;
        this.X = useNoBackupDirectory;
        this.Y = allowDataLossOnRecovery;
    }
}
