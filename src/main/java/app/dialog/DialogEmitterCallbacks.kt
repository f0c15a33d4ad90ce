package app.dialog

import android.content.DialogInterface
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.functions.Cancellable

/** Closes the shown dialog when the subscriber disposes (MessageDialogEmitter, HtmlDialogEmitter). */
fun CompletableEmitter.onCancel(cancellable: Cancellable) = setCancellable(cancellable)

/**
 * The end of a message dialog's Completable: any dismissal (the button, back, an outside tap)
 * completes the emitter passed as [emitter].
 */
class DialogDismissListener(val emitter: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        (emitter as CompletableEmitter).onComplete()
    }
}

/** An HTML dialog's OK button: completes the dialog's Completable; the dismiss that follows changes nothing. */
class PositiveClickListener(val showOk: Boolean, val emitter: CompletableEmitter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        emitter.onComplete()
    }
}

/** An HTML dialog closed in any way completes its Completable, as its OK button does. */
class DismissCallback(val showOk: Boolean, val emitter: CompletableEmitter) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        emitter.onComplete()
    }
}
