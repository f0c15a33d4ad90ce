/*
 * Installs the positive button's click handler from inside onShow, because AlertDialog.getButton
 * returns a button only once the dialog has been shown. A listener set directly on the button
 * replaces the builder's default, which would dismiss the dialog, so DialogClickListener2 decides
 * whether it closes.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import W2.SmsNumberDialogBinding as DialogInput
import app.dispatch3.DispatchHolder
import reactive.PreferenceValueSink

class DialogShowListener(
    val emitter: PreferenceValueSink,
    val state: ForwardingStatus,
    val activityF: DispatchHolder,
    val input: DialogInput,
    val dialog: AlertDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(DialogClickListener2(emitter, state, activityF, input, dialog))
    }
}
