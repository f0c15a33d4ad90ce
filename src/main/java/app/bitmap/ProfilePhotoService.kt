package app.bitmap

import android.graphics.Bitmap
import app.dispatch4.RequestCache
import app.shared.createUnsafeLazy
import com.google.common.cache.Cache
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

class ProfilePhotoService(
    private val myPhoneController: IMyPhoneController,
    private val profileRegistry: ProfileRegistry,
    private val pictureDownloader: GlidePictureDownloader,
    private val schedulers: SchedulerProvider,
    val log: Logger
) : ProfilePhotoSource {
    /**
     * The cache is built on first use with the 25-entry, one-day factory.
     */
    private val bitmapCache = createUnsafeLazy(CacheFactories.shortCache)
    internal val requestRunner = RequestCache(::performBitmapRequestRace)

    /**
     * The lazy value is untyped, so it is cast to the cache type built by shortCache.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getBitmapCache() = bitmapCache.value as Cache<String, Bitmap>

    companion object {
        @JvmField val TAG = "Dialer.".plus("GlidePictureService")
    }

    fun fetchPhoto(relativeUrl: String, timeoutSeconds: Int, size: Int, skipDownload: Boolean) : Single<Optional<Bitmap>> {

        // An empty URL returns empty at once, without reading the profile stream.
        if (relativeUrl.isEmpty())
            return Single.just(Optional.empty())

        // Only the first profile emitted is used; a stream that completes without one gives an
        // error.
        return (profileRegistry.profileStream as Observable<Optional<Profile>>).firstOrError().flatMap(
            ProfileBitmapMapper(this, relativeUrl, timeoutSeconds, size, skipDownload)
        )
    }

    /**
     * A picture at [url] scaled to [size]: a failed load goes to [onError] and gives an empty
     * result, so the caller always gets a value.
     */
    fun loadPicture(url: String, size: Int, onError: (Throwable) -> Unit): Single<Optional<Bitmap>> =
        fetchPhoto(url, PICTURE_TIMEOUT_SECONDS, size, false)
            .doOnError(onError)
            .onErrorReturnItem(Optional.empty())

    /** The photo at [relativeUrl] in its own size, waiting at most [timeoutSeconds]. */
    fun loadPhoto(relativeUrl: String, timeoutSeconds: Int, skipDownload: Boolean): Single<Optional<Bitmap>> =
        fetchPhoto(relativeUrl, timeoutSeconds, 0, skipDownload)

    /**
     * Downloads the photo of [params] for its profile: a relative URL is made full by the
     * controller and the extension goes along as the auth header; the bitmap is copied out of
     * Glide's pool. No connection gives an empty result; an error is logged and passed on.
     */
    private fun performBitmapRequestRace(params: BitmapRequestRaceParams): Single<Optional<Bitmap>> {
        val fullUrl = if (params.relativeUrl.contains("://")) params.relativeUrl
            else myPhoneController.hashPassword(params.relativeUrl) ?: ""
        if (fullUrl.isEmpty()) {
            log.w(TAG) { "performBitmapRequestRace: cannot construct a full URI [not connected]" }
            return Single.just(Optional.empty())
        }
        val extension = myPhoneController.settings?.myExtension ?: ""
        val request = BitmapRequestParams(params.timeoutSeconds, params.size, fullUrl, extension, true)
        return pictureDownloader
            .loadBitmap(request) { bitmap -> Optional.of(BitmapFunctions.copyBitmap(bitmap) as Bitmap) }
            .subscribeOn(schedulers.io())
            .doOnError(RequestErrorHandler(this, 0))
    }
}

/** How long a list or widget picture may take to arrive. */
private const val PICTURE_TIMEOUT_SECONDS = 10
