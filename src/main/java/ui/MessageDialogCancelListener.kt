package ui

import android.content.DialogInterface
import io.reactivex.rxjava3.core.CompletableEmitter

/** A cancelled message dialog (back or outside touch) completes its source like its OK button. */
class MessageDialogCancelListener(private val emitter: CompletableEmitter, private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        emitter.onComplete()
    }
}
