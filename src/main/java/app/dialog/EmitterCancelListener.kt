package app.dialog

import android.content.DialogInterface
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Ends a confirm dialog's Single when the dialog is cancelled (back or an outside tap): kind 1
 * counts the cancel as a "no" and emits false; kind 0 counts it as a "yes".
 */
class EmitterCancelListener(val emitter: SingleEmitter<Boolean>, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        emitter.onSuccess(kind == 0)
    }
}
