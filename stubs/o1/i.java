// Stand-in for androidx.media3.datasource.DefaultDataSource.Factory (Media3, served only from
// Google's repository) under the short name the code gives it: sources for local and remote URIs,
// remote ones made by the upstream factory (here every source comes from the upstream factory).
package o1;

import android.content.Context;

import androidx.media3.datasource.DataSource;

public final class i implements DataSource.Factory {
    public final Context context;
    public final Object upstream;

    public i(Context context, Object upstreamFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.upstream = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        return ((DataSource.Factory) upstream).createDataSource();
    }
}
