// Stand-in for androidx.media3.datasource.cache.SimpleCache (media3, not served here): a cache in
// one directory, each resource one file named by its encoded key.
package androidx.media3.datasource.cache;

import androidx.media3.database.DatabaseProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class SimpleCache implements Cache {
    private final File cacheDir;
    /**
     * Kept but never consulted here; media3's SimpleCache asks its evictor what to drop and
     * indexes keys in the database.
     */
    public final CacheEvictor evictor;
    public final DatabaseProvider databaseProvider;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
        // Media3 also fails when another instance already uses this folder; this stub allows that.
        cacheDir.mkdirs();
    }

    @Override
    public synchronized Set<String> getKeys() {
        Set<String> keys = new HashSet<>();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(".part")) {
                    keys.add(decode(file.getName()));
                }
            }
        }
        return keys;
    }

    @Override
    public synchronized long getCacheSpace() {
        long space = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(".part")) {
                    space += file.length();
                }
            }
        }
        return space;
    }

    @Override
    public synchronized void removeResource(String key) {
        fileFor(key).delete();
    }

    /** The file that holds the resource under key, whether it is cached yet or not. */
    public File fileFor(String key) {
        return new File(cacheDir, encode(key));
    }

    private static String encode(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
