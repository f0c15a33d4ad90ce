package ui

import android.content.DialogInterface
import io.reactivex.rxjava3.core.SingleEmitter

/** A cancelled dialog ends its Single with a CancellationException, so the caller learns nothing was chosen. */
class DialogCancelHandler(private val emitter: SingleEmitter<Any>, private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        emitter.tryOnError(java.util.concurrent.CancellationException("dialog cancelled"))
    }
}
