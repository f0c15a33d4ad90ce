package ui

import android.content.DialogInterface
import io.reactivex.rxjava3.core.ObservableEmitter

/** A cancelled input dialog completes its source without emitting any text. */
class InputDialogCancelListener(private val emitter: ObservableEmitter<*>, private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        emitter.onComplete()
    }
}
