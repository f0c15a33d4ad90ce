package ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * What the chat screen shows and sends of a picked file before uploading it: its name, its size
 * in bytes (-1 when the provider does not tell) and its MIME type.
 */
data class FileMetadata(val uri: Uri, val fileName: String, val size: Long, val mimeType: String?) {

    /** The name, size and type together, as the attachment preview takes them. */
    val fileInfo: FileMetadata get() = this

    companion object {
        /** Reads the file's metadata from its content provider, off the main thread. */
        @JvmStatic
        fun read(context: Context, uri: Uri): Single<FileMetadata> = Single.fromCallable {
            val resolver = context.contentResolver
            var name: String? = null
            var size = -1L
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                }
            }
            FileMetadata(uri, name ?: uri.lastPathSegment.orEmpty(), size, resolver.getType(uri))
        }.subscribeOn(Schedulers.io())
    }
}
