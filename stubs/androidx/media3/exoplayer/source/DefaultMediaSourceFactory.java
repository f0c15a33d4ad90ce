// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory (Media3, served only from
// Google's repository): media sources read through a data source factory.
package androidx.media3.exoplayer.source;

import androidx.media3.datasource.DataSource;

public final class DefaultMediaSourceFactory {
    public final DataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
