/*
 * Loads a preview image from a DisplayImagePreviewAction's full URL into its target view, using
 * the adapter's picture service. Failures are logged at Error level under ChatAdapter.TAG and
 * shown on the view.
 */
package app.chat2

import app.bitmap.ImageRequestOptions
import app.desktop.LogLevel
import app.desktop.ResourceMode
import app.views.showError
import com.telvafen.syronor.util.images.DrawableEntity
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class UrlImageLoader(private val host: ChatAdapter) : Consumer<Any> {

    override fun accept(value: Any) {
        // Any other value type makes this cast throw before the try, so it is not logged.
        value as DisplayImagePreviewAction
        val disposition = value.fullUrl
        val previewView = value.intoView
        try {
            val loader = host.pictureService
            // The URL string is passed through as given, without parsing.
            val uri = DrawableEntity.Uri(disposition)
            // These match the file loader's options, except that the third and fourth flags are
            // true here.
            val options = ImageRequestOptions(
                ResourceMode.NoResource,
                ResourceMode.NoResource,
                true,
                true,
                false,
                -1,
                10,
            )
            loader.loadDefault(previewView, uri, options)
        } catch (e: Throwable) {
            val logger = host.log
            val level = LogLevel.Error
            if (logger.minLevel <= level) {
                logger.output.write(level, ChatAdapter.TAG, formatErrorMessage(e, "Failed to load image url", false))
            }
            previewView.showError(e)
        }
    }
}
