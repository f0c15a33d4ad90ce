package app.bitmap

import android.graphics.Bitmap
import app.dispatch4.RequestCache
import app.shared.createUnsafeLazy
import com.google.common.cache.Cache
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import java.util.Optional

internal class ProfilePhotoService(
    private val myPhoneController: IMyPhoneController,
    private val profileRegistry: ProfileRegistry,
    private val pictureDownloader: GlidePictureDownloader,
    private val schedulers: SchedulerProvider,
    val log: Logger
) : EngineStatus {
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
        return profileRegistry.profileStream.firstOrError().flatMap(
            ProfileBitmapMapper(this, relativeUrl, timeoutSeconds, size, skipDownload)
        )
    }
}
