/*
 * Contract for writing an entry under a cache key and for finding the file that belongs to a key.
 */
package media.pool;

import cache.CacheKey;
import common.LazyViewModel;

import java.io.File;

public interface CacheWriter {
    public File getCacheFile(CacheKey paramCacheKey);

    void write(CacheKey paramCacheKey, LazyViewModel paramLazyViewModel);
}
