package app.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide request listener that passes each loaded bitmap and each load error to the two given
 * callbacks, returning false every time.
 */
internal class FunctionPair(
    val ignoreBitmap: (Bitmap) -> Unit,
    val ignoreLoadError: (GlideException) -> Unit
) : RequestListener<Bitmap> {

    // Neither callback handles the result, so the target is still updated.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        // Glide may pass a null exception; a placeholder keeps the callback's argument non-null.
        ignoreLoadError(e ?: GlideException("load failed"))
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        ignoreBitmap(resource)
        return false
    }
}
