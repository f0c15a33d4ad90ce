package aboutui

import about.AboutDialog
import android.content.DialogInterface
import io.reactivex.rxjava3.core.CompletableEmitter

/** Ends the about dialog's Completable when the dialog goes away, dropping its click subscriptions. */
class AboutDismissListener(val emitter: CompletableEmitter, val dialog: AboutDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        dialog.disposables.dispose()
        emitter.onComplete()
    }
}
