/*
 * Supplies fresh values by kind. Kind 0 builds a Guava cache of at most 100 bitmaps keyed by
 * string. Kind 1 returns Unit. Any other kind builds a cache of at most 25 that drops entries a
 * day after writing.
 */
package app.bitmap

import android.graphics.Bitmap
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import java.util.concurrent.TimeUnit

internal class CacheFactories(internal val kind: Int) : Function0<Any?> {

    internal fun buildLargeCache() : Cache<String, Bitmap> =
        CacheBuilder.newBuilder().maximumSize(100L).build()

    internal fun noop() : Unit {} 

    internal fun buildShortCache() : Cache<String, Bitmap> =
        CacheBuilder.newBuilder().maximumSize(25L).expireAfterWrite(1L, TimeUnit.DAYS).build()

    companion object {
        val largeCache = CacheFactories(0)
        @JvmField val unitSupplier = CacheFactories(1)
        val shortCache = CacheFactories(2)
     }

    override fun invoke(): Any? {
        when (kind) {
            0 -> return buildLargeCache()
            1 -> return noop()
            else -> return buildShortCache()
        }
    } 

}
