package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import app.dispatch4.RequestCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class GlidePictureDownloader(
    internal val context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val log: Logger
) {
    /**
     * Identical params passed to execute go to one runner built around performBitmapRequest.
     */
    private val requestRunner = RequestCache(::performBitmapRequest)

    internal fun <T : Any> loadBitmap(params: BitmapRequestParams, cropToCircle: (Bitmap) -> T) : Single<T> {
        // A timeout below one second is refused before any request starts; zero or negative
        // throws.
        if (params.timeoutSeconds < 1) throw IllegalArgumentException("invalid timeout")

        return requestRunner
            .execute(params)
            .flatMap { (bitmap, _) -> Single.just(cropToCircle(bitmap)) }
    }

    /**
     * One Glide load of [params]' URL, sending the extension as the auth header, scaled to the
     * size and cut to a circle when asked; Glide starts its loads on the main thread. The target
     * comes back with the bitmap; disposing before the result clears the load.
     */
    private fun performBitmapRequest(params: BitmapRequestParams): Single<Pair<Bitmap, BitmapTarget>> =
        Single.create<Pair<Bitmap, BitmapTarget>> { emitter ->
            log.d(TAG) { "performBitmapRequest: $params" }
            val headers = LazyHeaders.Builder().addHeader("Extension", params.authToken).build()
            var request = Glide.with(context).asBitmap()
                .load(GlideUrl(params.fullUrl, headers))
                .timeout(params.timeoutSeconds * 1000)
            if (params.size > 0) request = request.override(params.size)
            if (params.cropToCircle) request = request.circleCrop()
            val target = request.into(BitmapTarget(params, emitter, log))
            emitter.setCancellable { Glide.with(context).clear(target) }
        }.subscribeOn(schedulerProvider.main())

    /**
     * Reads the picture behind a content [uri] (a file picked for upload), off the main thread: its
     * size and the turn its EXIF orientation asks for, as the image preparation takes them
     * (TaskCallable kind 3, an Optional of the pair).
     */
    fun getBitmap(context: Context, uri: android.net.Uri): Single<Any> =
        Single.fromCallable<Any> { app.notifications.TaskCallable(context, context, uri, 3).call()!! }.subscribeOn(schedulerProvider.io())

    /** The logger this loader writes to, for the load steps that run outside it. */
    internal val logger: Logger get() = log

    companion object {
        @JvmField val TAG = "Dialer.".plus("GlideBitmapLoader")
    }
}
