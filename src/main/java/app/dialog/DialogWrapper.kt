/*
 * Closes an alert dialog when an Rx subscription is cancelled, so disposing the stream also
 * removes its dialog.
 */
package app.dialog

import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.functions.Cancellable

class DialogWrapper(val intent : AlertDialog, val kind : Int) : Cancellable {
  override fun cancel() {
    when (kind) {
      0 -> intent.dismiss()
      1 -> intent.dismiss()
      2 -> intent.dismiss()
      3 -> intent.dismiss()
      // Kind 4 dismisses only while the dialog is still showing.
      4 -> {
        if (intent.isShowing) {
          intent.dismiss()
        }
      }
      5 -> intent.dismiss()
      6 -> intent.dismiss()
      7 -> intent.dismiss()
      else -> intent.dismiss()
    }
  }
}
