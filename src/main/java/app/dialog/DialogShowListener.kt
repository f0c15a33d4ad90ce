package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dispatch.DialogInput
import app.dispatch3.DispatchHolder
import io.reactivex.rxjava3.core.MaybeEmitter

/**
 * Replaces the positive button's listener once the dialog is shown, so a click can be handled
 * without dismissing the dialog automatically.
 */
class DialogShowListener(
    val emitter: MaybeEmitter<*>,
    val state: ForwardingStatus,
    val activityF: DispatchHolder,
    val input: DialogInput,
    val dialog: AlertDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // getButton returns null until the dialog is shown, so this has to run in onShow.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(DialogClickListener2(emitter, state, activityF, input, dialog))
    }
}
