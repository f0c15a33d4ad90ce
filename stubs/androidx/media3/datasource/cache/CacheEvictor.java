// Stand-in for androidx.media3.datasource.cache.CacheEvictor (media3, not served here): decides
// what a cache drops when it grows.
package androidx.media3.datasource.cache;

public interface CacheEvictor {
}
