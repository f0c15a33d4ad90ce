// Stand-in for androidx.media3.datasource.DataSource (media3, not served here): a source of bytes
// that is opened on a DataSpec, read and closed.
package androidx.media3.datasource;

import java.io.IOException;

public interface DataSource {
    /** Opens the source; gives the number of bytes that can be read, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; gives -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    interface Factory {
        /** A new source; by default the one createSource gives. */
        default DataSource createDataSource() {
            return createSource();
        }

        /** The same, under the name some of this code implements it by; one of the two must be given. */
        default DataSource createSource() {
            throw new UnsupportedOperationException("createDataSource or createSource must be implemented");
        }
    }
}
