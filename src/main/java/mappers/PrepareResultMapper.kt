package mappers

import android.content.Context
import android.util.Size
import app.chat.upload.PreparedFile
import app.dispatch4.FileInfo
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.io.IOException
import java.util.Optional

/**
 * Writes a compressed image (the bytes and size of ResizeResultMapper's pair) to [tmpFile] and
 * gives the prepared file to upload; an image that could not be made small enough fails the file.
 * [kind] 24 is the only kind used.
 */
class PrepareResultMapper(
    private val context: Context,
    private val tmpFile: File,
    private val worker: FileUploadWorker,
    private val fileInfo: FileInfo,
    val kind: Int
) : Function<Any, PreparedFile> {

    override fun apply(compressed: Any): PreparedFile {
        val (bytes, size) = compressed as Pair<*, *>
        val data = (bytes as Optional<*>).orElse(null) as ByteArray?
            ?: throw IOException("cannot compress \"${fileInfo.name}\" to the upload size limit")
        tmpFile.writeBytes(data)
        return PreparedFile(fileInfo, tmpFile, Optional.of(size as Size))
    }
}
