package app.dispatch4

import android.net.Uri

data class FileInfo(val uri: Uri, val name: String, val size: Long, val mimeInfo: MimeInfo) {

    /**
     * The MIME extension is appended only when the name has no dot, e.g. "photo" becomes
     * "photo.jpg".
     */
    val fullName: String = if (!name.contains('.')) {
        StringBuilder().apply {
            append(name)
            append('.')
            append(mimeInfo.extension)
        }.toString()
    } else name

    val isImage: Boolean = mimeInfo.type.startsWith("image/")

    /** Whether the upload prepares the file as a picture (loaded, scaled and compressed) rather than copying it. */
    val preparedAsPicture: Boolean get() = isImage

    /** The detected type, read under this name where a file is checked before import. */
    val type: MimeInfo get() = mimeInfo

    /** The size in bytes, as the picked file's preview shows it (TaskRunnable's last kind). */
    val number: Long get() = size

    /** The name the upload sends to the server: [fullName], with the type's extension. */
    val fileName: String get() = fullName

    /** The size in bytes, as the uploading information records it. */
    val fileSize: Long get() = size
}
