package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import app.dispatch4.RequestCache
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Single

class GlidePictureDownloader(
    private val context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val log: Logger
) {
    /**
     * Identical params passed to execute go to one runner built around performBitmapRequest.
     */
    private val requestRunner = RequestCache(::performBitmapRequest)

    fun <T> loadBitmap(params: BitmapRequestParams, cropToCircle: (Bitmap) -> T) : Single<T> {
        // A timeout below one second is refused before any request starts; zero or negative
        // throws.
        if (params.timeoutSeconds < 1) throw IllegalArgumentException("invalid timeout")

        return requestRunner
            .execute(params)
            .flatMap { (bitmap, _) -> Single.just(cropToCircle(bitmap)) }
    }

    companion object {
        @JvmField val TAG = "Dialer.".plus("GlideBitmapLoader")
    }
}
