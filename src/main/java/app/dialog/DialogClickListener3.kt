/*
 * Closes a dialog on a button click according to its kind: kind 0 and unknown kinds cancel, kind 1
 * dismisses, and kind 2 leaves it open.
 */
package app.dialog

import android.content.DialogInterface

class DialogClickListener3(val entityType: Int) :
    DialogInterface.OnClickListener {
    public override fun onClick(dialog: DialogInterface, which: Int) {
        when (entityType) {
            0 -> dialog.cancel()
            1 -> dialog.dismiss()
            2 -> {}
            else -> dialog.cancel()
        }
    }
}
