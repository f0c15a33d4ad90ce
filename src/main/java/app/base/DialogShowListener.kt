/*
 * Wires an AlertDialog's buttons once it is shown, in one of two modes set by the constructor
 * used. For a TemporaryStatusDialog it pushes the positive and negative buttons into that dialog's
 * two subjects. For an SmsNumberDialog it replaces the positive button's click handler.
 */
package app.base

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog.BaseLoggingFragment as BaseDialog
import app.tasks.ClickHandler
import com.telvafen.syronor.chats.sms.SmsNumberDialog
import com.telvafen.syronor.forwarding.fwprofileslist.TemporaryStatusDialog

class DialogShowListener : DialogInterface.OnShowListener {
  val kind: Int
  val dlg: AlertDialog
  val owner: BaseDialog
  constructor(dialog: AlertDialog, smsNumberDlg: SmsNumberDialog) {
    this.kind = 1
    this.dlg = dialog
    this.owner = smsNumberDlg
      }
  constructor(self: TemporaryStatusDialog, dialog1: AlertDialog) {
    this.kind = 0
    this.owner = self
    this.dlg = dialog1
  }
  override fun onShow(dialog: DialogInterface) {
    when (kind) {
      0 -> {
        val self = owner as TemporaryStatusDialog
        // Buttons are read here, after show, because AlertDialog creates them while it is being
        // shown.
        val btnPos = dlg.getButton(DialogInterface.BUTTON_POSITIVE)
        self.mySubject1.onNext(btnPos)
        val btnCancel = dlg.getButton(DialogInterface.BUTTON_NEGATIVE)
        self.mySubject2.onNext(btnCancel)
      }
      else -> {dlg.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ClickHandler(13,  owner as SmsNumberDialog))
  }
    }
  }
}
