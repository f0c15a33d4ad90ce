package app.bitmap

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.PrivateException
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Reports one Glide bitmap load to a Single emitter. Success emits the bitmap paired with this
 * target. Failure or clearing emits an error that carries the URL inside a PrivateException.
 */
internal class BitmapTarget(
    private val params: BitmapRequestParams,
    private val emitter: SingleEmitter<in Pair<Bitmap, BitmapTarget>>,
    private val log: Logger
) : SimpleTarget<Bitmap>() {

    override fun onLoadFailed(e: Drawable?) {
        log.d(GlidePictureDownloader.TAG) { "onLoadFailed: ${params.fullUrl}" }
        emitter.onError(PrivateException(
            params.fullUrl,
            RuntimeException("Failed to load the bitmap")
        ))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        log.d(GlidePictureDownloader.TAG) { "onLoadCleared: ${params.fullUrl}" }
        // tryOnError is used because a clear can come after the Single has already ended or been
        // disposed; in that case the error is dropped rather than sent to RxJava's global handler.
        emitter.tryOnError(PrivateException(
            params.fullUrl,
            RuntimeException("Interrupted the bitmap loading")
        ))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        log.d(GlidePictureDownloader.TAG) { "Successfully loaded the bitmap: ${params.fullUrl}" }
        emitter.onSuccess(Pair(resource, this))
    }
}
