package app.callbacks

import android.graphics.Bitmap
import app.bitmap.BitmapRequestRaceParams
import app.bitmap.ProfilePhotoService

/**
 * A callback on one value, picked by [kind]:
 * 10 keeps a photo fetched from the server ([owner] a ProfilePhotoService, [argument] the request's
 * BitmapRequestRaceParams) in the service's bitmap cache under the request's cache key, so the
 * next request for it is served from the cache.
 */
class CallbackFunction(private val owner: Any, private val kind: Int, private val argument: Any) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            10 -> {
                val service = owner as ProfilePhotoService
                val request = argument as BitmapRequestRaceParams
                service.getBitmapCache().put(request.cacheKey, value as Bitmap)
            }
            else -> throw IllegalStateException("Unknown callback function kind $kind")
        }
    }
}
