package avatars

import android.graphics.Bitmap
import com.telvafen.syronor.Logger

/**
 * Keeps the avatars fetched from the server in a bitmap cache by their request's cache key
 * (ActionLambda case 10 stores each and, at debug level, logs the cache's item count and size).
 */
class AvatarLoader(val logger: Logger) {

    companion object {
        @JvmField
        val TAG = "Dialer." + "AvatarLoader"
    }

    /** One part of the cache, with the count of bitmaps it holds. */
    class Segment(@JvmField val count: Int)

    /** The cached bitmaps by key; [segments] gives the count per part (all in one part here). */
    class Bitmaps : LinkedHashMap<String, Bitmap>() {
        val segments: List<Segment> get() = listOf(Segment(size))
    }

    class Cache(@JvmField val bitmaps: Bitmaps)

    private val cache = Cache(Bitmaps())

    fun cache(): Cache = cache
}
