// Stand-in for androidx.media3.datasource.DataSink (media3, not served here): where a data source's
// bytes are written while they are read.
package androidx.media3.datasource;

import java.io.IOException;

public interface DataSink {
    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
