package attachments

import android.net.Uri
import android.widget.ImageView
import messaging.AttachmentOrigin
import ui.FileMetadata

/**
 * Fills the chat's attachment bar preview for a picked file: an image shows itself (read from its
 * content URI); any other file clears the preview, the bar's title naming it.
 */
class PreviewLoader(private val preview: () -> ImageView) {

    fun load(uri: Uri, origin: AttachmentOrigin, info: FileMetadata) {
        val view = preview()
        if (info.mimeType?.startsWith("image/") == true) {
            view.setImageURI(uri)
        } else {
            view.setImageDrawable(null)
        }
    }
}
