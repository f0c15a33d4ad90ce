// Stand-in for androidx.media3.datasource.cache.CacheDataSource (media3, not served here): reads a
// resource from the cache when it is there whole, else from upstream while keeping a copy that
// goes into the cache once read to the end.
package androidx.media3.datasource.cache;

import android.net.Uri;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public final class CacheDataSource implements DataSource {
    /**
     * This stub never calls onCacheIgnored; media3 does when flags or errors bypass the cache.
     */
    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }

    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheRead;
    private final DataSink cacheWrite;
    /**
     * Ignored in this stub; media3 reads these flags to block on or skip the cache.
     */
    private final int flags;
    private final EventListener eventListener;

    private DataSource current;
    private File partFile;
    private File targetFile;
    private FileOutputStream copy;
    private long cachedBytesRead;
    private boolean ended;
    private long expected;
    private long written;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheRead, DataSink cacheWrite,
            int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheRead = cacheRead;
        this.cacheWrite = cacheWrite;
        this.flags = flags;
        this.eventListener = eventListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        cachedBytesRead = 0;
        ended = false;
        // Only a SimpleCache is used here, and only whole-resource requests are copied into it;
        // media3 works with any Cache and caches byte ranges in spans.
        if (cache instanceof SimpleCache) {
            targetFile = ((SimpleCache) cache).fileFor(key);
            if (targetFile.exists()) {
                current = cacheRead;
                return cacheRead.open(new DataSpec(Uri.fromFile(targetFile), 0L, 1, null,
                        Collections.<String, String>emptyMap(), dataSpec.position, dataSpec.length, key, 0));
            }
            if (dataSpec.position == 0L && dataSpec.length == -1L) {
                partFile = new File(targetFile.getPath() + ".part");
                copy = new FileOutputStream(partFile);
            }
        }
        current = upstream;
        long length = upstream.open(dataSpec);
        expected = length;
        written = 0;
        if (cacheWrite != null) {
            cacheWrite.open(dataSpec);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = current.read(buffer, offset, length);
        if (read == -1) {
            ended = true;
        } else if (current == cacheRead) {
            cachedBytesRead += read;
        } else {
            if (copy != null) {
                copy.write(buffer, offset, read);
                written += read;
                ended = expected != -1L && written >= expected;
            }
            if (cacheWrite != null) {
                cacheWrite.write(buffer, offset, read);
            }
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        try {
            if (current != null) {
                current.close();
            }
            if (cacheWrite != null && current == upstream) {
                cacheWrite.close();
            }
        } finally {
            if (copy != null) {
                copy.close();
                copy = null;
                if (ended) {
                    partFile.renameTo(targetFile);
                } else {
                    partFile.delete();
                }
            }
            if (eventListener != null && current == cacheRead && cachedBytesRead > 0) {
                eventListener.onCachedBytesRead(cache.getCacheSpace(), cachedBytesRead);
            }
            current = null;
        }
    }
}
