package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.desktop.LogLevel
import app.dispatch4.ImageOptimizer
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Decodes the image at [uri] so that its longer side is at most [outputImageSideSize] pixels and
 * turns it by [exifMatrix] (the orientation its EXIF data asks for). The result is the bitmap to
 * compress; [mimeType] only names the source in the log.
 */
class ImageResizeTask(
    private val context: Context,
    private val uri: Uri,
    private val outputImageSideSize: Int,
    private val processor: ImageOptimizer,
    private val exifMatrix: Matrix,
    private val mimeType: String?
) : Callable<Bitmap> {

    override fun call(): Bitmap {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit }
            ?: throw IOException("cannot open $uri")
        val longerSide = maxOf(bounds.outWidth, bounds.outHeight)
        if (longerSide <= 0) throw IOException("cannot decode $uri ($mimeType)")

        // Decoding at a power-of-two fraction saves memory; the exact size comes from the matrix.
        var sampleSize = 1
        while (longerSide / (sampleSize * 2) >= outputImageSideSize) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val decoded = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("cannot decode $uri ($mimeType)")

        val matrix = Matrix(exifMatrix)
        val decodedSide = maxOf(decoded.width, decoded.height)
        if (decodedSide > outputImageSideSize) {
            val scale = outputImageSideSize.toFloat() / decodedSide
            matrix.preScale(scale, scale)
        }
        val log = processor.log
        if (log.level <= LogLevel.Debug) {
            log.sink.write(LogLevel.Debug, ImageOptimizer.TAG,
                "resizing $mimeType ${bounds.outWidth}x${bounds.outHeight} to at most $outputImageSideSize")
        }
        if (matrix.isIdentity) return decoded
        val result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        if (result !== decoded) decoded.recycle()
        return result
    }
}
