/*
 * Bundles bitmap and Glide-error callbacks behind one function type, picked by kind. Kinds 0, 2
 * and 3 drop their argument and return Unit. Kind 1 wraps the bitmap's width and height in an
 * Optional Size, and any other kind returns a copy. The companion holds one instance per kind.
 */
package app.bitmap

import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.load.engine.GlideException
import java.util.Optional

internal class BitmapFunctions(internal val kind: Int) : Function1<Any?, Any?> {

    internal fun sizeOf(bm: Bitmap) : Optional<Size> = Optional.of(Size(bm.getWidth(), bm.getHeight())) 
    internal fun invoke(throwable: GlideException) : Unit {} 
    internal fun ignoreError(throwable: GlideException) : Unit {} 
    internal fun invoke(bm: Bitmap) : Unit {} 
    /**
     * The copy is immutable and keeps the source's config; the !! throws if getConfig returns
     * null.
     */
    internal fun copyOf(bm: Bitmap) : Bitmap = bm.copy(bm.getConfig()!!, false) 

    companion object {
        val ignoreBitmap = BitmapFunctions(0)
        val bitmapSize = BitmapFunctions(1)
        val ignoreLoadError = BitmapFunctions(2)
        val ignoreRetryError = BitmapFunctions(3)
        val copyBitmap = BitmapFunctions(4)
     }

    /**
     * An argument of the wrong type throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return invoke(value as Bitmap)
            1 -> return sizeOf(value as Bitmap)
            2 -> return invoke(value as GlideException)
            3 -> return ignoreError(value as GlideException)
            else -> return copyOf(value as Bitmap)
        }
    } 

}
