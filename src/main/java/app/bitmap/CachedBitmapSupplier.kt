/*
 * Builds, when subscribed, the Single for one profile photo. It looks the key up in the service's
 * bitmap cache and returns a hit at once. On a miss it either runs the request through the
 * service's request runner with a success callback, or returns empty when downloads are skipped.
 */
package app.bitmap

import android.graphics.Bitmap
import app.desktop.Profile
import app.push.CallbackHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import java.util.Optional

internal class CachedBitmapSupplier(
    private val profile: Profile,
    private val relativeUrl: String,
    private val timeoutSeconds: Int,
    private val size: Int,
    private val service: ProfilePhotoService,
    private val skipDownload: Boolean
) : Supplier<Single<Optional<Bitmap>>> {

    override fun get(): Single<Optional<Bitmap>> {
        val params = BitmapRequestRaceParams(
            profile.key, timeoutSeconds, relativeUrl, size
        )
        // The cache key ignores the timeout, so a photo fetched with any timeout answers later
        // requests.
        val bitmap = service.getBitmapCache().getIfPresent(params.cacheKey)

        if (bitmap != null) {
            service.log.v(ProfilePhotoService.TAG) { "tryGetBitmap: got from cache `$relativeUrl`" }
            return Single.just(Optional.of(bitmap))
        }

        return if (!skipDownload) {
            service.requestRunner
                .execute(params)
                .doOnSuccess(CallbackHandler(4, service, params, relativeUrl))
        }
        else {
            service.log.v(ProfilePhotoService.TAG) { "tryGetBitmap: skipped download of `$relativeUrl`" }
            Single.just(Optional.empty())
        }
    }


}
