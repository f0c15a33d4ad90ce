// Stand-in for androidx.media3.datasource.DefaultDataSource (Media3, served only from Google's
// repository): only its Factory, which makes sources for local and remote URIs, remote ones by the
// base factory (here every source comes from the base factory).
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource {
    private DefaultDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        private final Context context;
        private final DataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }

        @Override
        public DataSource createDataSource() {
            return baseDataSourceFactory.createDataSource();
        }
    }
}
