// Stand-in for androidx.media3.database.StandaloneDatabaseProvider (media3, not served here): the
// media library's own database; this stand-in's SimpleCache keeps no index in it.
package androidx.media3.database;

import android.content.Context;

public final class StandaloneDatabaseProvider implements DatabaseProvider {
    public final Context context;

    public StandaloneDatabaseProvider(Context context) {
        this.context = context;
    }
}
