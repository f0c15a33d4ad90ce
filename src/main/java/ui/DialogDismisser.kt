package ui

import android.content.DialogInterface
import io.reactivex.rxjava3.functions.Cancellable

/**
 * Set as the cancellable of a dialog's emitter: disposing the subscription dismisses the dialog,
 * so it does not outlive its source. [kind] names the dialog that set it.
 */
class DialogDismisser(private val dialog: DialogInterface, private val kind: Int) : Cancellable {
    override fun cancel() {
        dialog.dismiss()
    }
}
