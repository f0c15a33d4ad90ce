/*
 * Shows a Material confirmation dialog when a Single is subscribed, and hands the Single's emitter
 * to the dialog's listeners. The positive button gets an EmitterClickListener with code 0, while
 * the negative button gets one with code 1. Cancelling the dialog goes to an EmitterCancelListener
 * with code 1. The built dialog is registered as the emitter's cancellable before it is shown, so
 * disposing the Single also reaches the dialog.
 */
package app.dialog

import android.content.Context
import app.dispatch3.DispatchHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class ConfirmDialogSubscriber(
    val activityF: DispatchHolder,
    val titleRes: Int,
    val positiveButtonRes: Int,
    val negativeButtonRes: Int,
    val iconRes: Int,
) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(activityF.primary as Context)

        // An iconRes of 0 means the dialog has no icon.
        if (iconRes != 0) {
            alertDialogBuilder.setIcon(iconRes)
        }

        alertDialogBuilder.setTitle(titleRes)
        // Back press and outside taps can close the dialog, which then goes through the cancel
        // listener rather than a button.
        alertDialogBuilder.setCancelable(true)

        alertDialogBuilder.setPositiveButton(positiveButtonRes, EmitterClickListener(emitter, 0))
        alertDialogBuilder.setNegativeButton(negativeButtonRes, EmitterClickListener(emitter, 1))

        alertDialogBuilder.setOnCancelListener(EmitterCancelListener(emitter, 1))

        val dialog = alertDialogBuilder.create()
        // This is set before show(), so a disposal that comes while the dialog is open goes
        // through DialogWrapper with code 3.
        emitter.setCancellable(DialogWrapper(dialog, 3))

        dialog.show()
    }
}
