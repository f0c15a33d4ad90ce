// Stand-in for androidx.media3.exoplayer.source.DefaultMediaSourceFactory (Media3, served only from
// Google's repository) under the short name the code gives it: media sources read through a data
// source factory.
package A1;

import androidx.media3.datasource.DataSource;

public final class q_2 {
    public final DataSource.Factory dataSourceFactory;

    public q_2(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
