package ui

import android.content.DialogInterface
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Button of a reactive dialog that ends its source: kind 0 completes the message dialog's
 * CompletableEmitter (its OK button), any other kind completes the input dialog's
 * ObservableEmitter with no text (its cancel button).
 */
class DialogButtonListener(private val kind: Int, private val emitter: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (emitter as CompletableEmitter).onComplete()
            else -> (emitter as ObservableEmitter<*>).onComplete()
        }
    }
}
