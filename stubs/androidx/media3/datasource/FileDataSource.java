// Stand-in for androidx.media3.datasource.FileDataSource (media3, not served here): reads a local
// file named by the DataSpec's uri path.
package androidx.media3.datasource;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource implements DataSource {
    private RandomAccessFile file;
    private long bytesRemaining;

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
        file.seek(dataSpec.position);
        // Media3 fails when the position lies past the file's end; here bytesRemaining just goes
        // negative.
        bytesRemaining = dataSpec.length == -1L ? file.length() - dataSpec.position : dataSpec.length;
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (bytesRemaining == 0) {
            return -1;
        }
        int read = file.read(buffer, offset, (int) Math.min(bytesRemaining, length));
        if (read > 0) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }
}
