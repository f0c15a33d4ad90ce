package app.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.GlideException

/**
 * Bundles a success callback and a load-error callback that both return nothing.
 */
internal class FunctionPair(
    val ignoreBitmap: (Bitmap) -> Unit,
    val ignoreLoadError: (GlideException) -> Unit
) {}
