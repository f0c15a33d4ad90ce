// Stand-in for androidx.media3.datasource.cache.CacheKeyFactory (media3, not served here): the key
// a request is cached under, under the member name this code calls it by.
package androidx.media3.datasource.cache;

import androidx.media3.datasource.DataSpec;

public interface CacheKeyFactory {
    String buildKey(DataSpec dataSpec);
}
