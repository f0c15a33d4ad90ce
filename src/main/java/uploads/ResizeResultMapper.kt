package uploads

import android.graphics.Bitmap
import app.dispatch4.BitmapCompressor
import app.dispatch4.FileInfo
import app.dispatch4.ImageOptimizer
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.functions.Function

/**
 * Compresses a resized image until it fits [sizeLimit] bytes and frees the bitmap; the result is
 * BitmapCompressor's pair of the (optional) JPEG bytes and the size they were encoded at.
 */
class ResizeResultMapper(
    private val worker: FileUploadWorker,
    private val sizeLimit: Long,
    private val fileInfo: FileInfo
) : Function<Any, Any> {

    override fun apply(resized: Any): Any {
        val bitmap = resized as Bitmap
        val optimizer = worker.imageOptimizer.get() as ImageOptimizer
        return try {
            BitmapCompressor(optimizer, bitmap, sizeLimit, fileInfo.name).call()
        } finally {
            bitmap.recycle()
        }
    }
}
