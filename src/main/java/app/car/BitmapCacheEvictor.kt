package app.car

import android.graphics.Bitmap

/**
 * An LRU cache keyed by string. Eviction never recycles bitmaps, because they may still be in use.
 */
class BitmapCacheEvictor(maxSize: Int, private val kind: Int) : android.util.LruCache<String, Bitmap>(maxSize) {
    override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
        // Nothing is released when an entry leaves the cache.
        when (kind) {
            0 -> return
            else -> return
        }
    }
}
