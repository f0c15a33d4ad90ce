package app.network

import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.callbacks.Callback
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * Shows an alert for [host] with [title] and [message] and completes once it is closed (its OK
 * button, or a cancel when [cancelable]); disposing the subscription dismisses it. [withCancel]
 * adds a cancel button that completes the same way. A host no longer attached completes at once.
 */
class AlertDialogRequest(
    @JvmField val host: Callback,
    @JvmField val cancelable: Boolean,
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val withCancel: Boolean,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        if (!host.isActive) {
            emitter.onComplete()
            return
        }
        val complete = DialogInterface.OnClickListener { _, _ -> emitter.onComplete() }
        val builder = MaterialAlertDialogBuilder(host.context).setTitle(title).setPositiveButton(android.R.string.ok, complete)
        if (withCancel) {
            builder.setNegativeButton(android.R.string.cancel, complete)
        }
        builder.setMessage(message)
        builder.setCancelable(cancelable)
        builder.setOnCancelListener(DialogInterface.OnCancelListener { emitter.onComplete() })
        val dialog = builder.create()
        emitter.setCancellable { dialog.dismiss() }
        dialog.show()
    }
}
