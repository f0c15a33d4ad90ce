package ui

import android.content.DialogInterface

/**
 * Button of a dialog that needs no work of its own: kind 0 (a cancel button) only closes the
 * dialog, which the dialog does by itself after the click.
 */
class DialogButtonHandler(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
