/*
 * Loads a local file into the view carried by a LoadImageFileAction, using the adapter's picture
 * service. Any failure while building or starting the load is logged at Error level under
 * ChatAdapter.TAG and then shown on that view.
 */
package app.chat2

import android.net.Uri
import app.bitmap.ImageRequestOptions
import app.desktop.LogLevel
import app.desktop.ResourceMode
import app.views.showError
import com.telvafen.syronor.util.images.DrawableEntity
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class FileImageLoader(private val host: ChatAdapter) : Consumer<Any> {

    override fun accept(value: Any) {
        // Any other value type makes this cast throw. The cast sits outside the try, so that
        // failure is neither logged nor shown on a view.
        value as LoadImageFileAction
        val file = value.file
        val overlay = value.intoView
        try {
            val loader = host.pictureService
            // Uri.fromFile turns the path into a file-scheme URI string, which becomes the
            // drawable source.
            val uri = DrawableEntity.Uri(Uri.fromFile(file).toString())
            val options = ImageRequestOptions(
                ResourceMode.NoResource,
                ResourceMode.NoResource,
                false,
                false,
                false,
                -1,
                10,
            )
            loader.loadDefault(overlay, uri, options)
        } catch (e: Throwable) {
            val logger = host.log
            val level = LogLevel.Error
            // The message is formatted and written only when the logger's minimum level is at or
            // below Error.
            if (logger.minLevel <= level) {
                logger.output.write(level, ChatAdapter.TAG, formatErrorMessage(e, "Failed to load image file", false))
            }
            overlay.showError(e)
        }
    }
}
