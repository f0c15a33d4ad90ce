/*
 * Shows a Material alert dialog when a Completable is subscribed. The dialog has an optional title
 * and one positive button, and shows the message as plain text or, when the host's Regex matches
 * it, as HTML rendered into a view from TextLayoutFactory. The button listener and the dismiss
 * listener both get showOk and the emitter. The dialog is wrapped and registered as the emitter's
 * cancellable before it is shown.
 */
package app.dialog

import android.content.Context
import androidx.core.text.HtmlCompat
import app.shared.TextLayoutFactory
import app.dispatch3.DispatchHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.CompletableEmitter

class HtmlDialogEmitter(
    val host: DispatchHolder,
    val cancelable: Boolean,
    val messageText: String,
    val titleText: String,
    val showOk: Boolean,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val message = this.messageText

        val title = this.titleText

        // host.primary must be a Context and host.secondary a Regex; any other type throws
        // ClassCastException.
        val context = host.primary as Context

        val builder = MaterialAlertDialogBuilder(context)

        // An empty title leaves the dialog without a title.
        if (title.length > 0)
            builder.setTitle(title)

        val withButton = builder.setPositiveButton(2132018124, PositiveClickListener(showOk, emitter))

        withButton.setOnDismissListener(DismissCallback(showOk, emitter))

        withButton.setCancelable(cancelable)

        // Text matching the host's pattern is shown as rendered HTML
        val regex = host.secondary as Regex

        if (regex.containsMatchIn(message)) {
            // Flag 0 is HtmlCompat's legacy mode.
            val fromHtml = HtmlCompat.fromHtml(message, 0)

            withButton.setView(TextLayoutFactory.inflateTextLayout(context, fromHtml))
        }
        else
            withButton.setMessage(message)

        val dialog = withButton.create()

        // Registered before show, so disposing the subscription from this point on reaches the
        // dialog through the wrapper.
        emitter.onCancel(DialogWrapper(dialog, 5))

        dialog.show()
    }
}
