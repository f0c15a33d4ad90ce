// Stand-in for androidx.media3.datasource.cache.Cache (media3, not served here): cached resources
// by key.
package androidx.media3.datasource.cache;

import java.util.Set;

public interface Cache {
    Set<String> getKeys();

    long getCacheSpace();

    void removeResource(String key);
}
