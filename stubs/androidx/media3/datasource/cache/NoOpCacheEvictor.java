// Stand-in for androidx.media3.datasource.cache.NoOpCacheEvictor (media3, not served here): a cache
// with this evictor keeps everything until it is removed.
package androidx.media3.datasource.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
    public NoOpCacheEvictor() {
    }
}
