package dialog

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Maybe

/**
 * A yes/no question shown over [host]'s screen (the permissions step's settings redirection asks
 * with request 28). [show] asks once per subscription: true for the positive button, false for
 * the negative one, and no value when the dialog is closed another way; disposing closes it.
 */
class ConfirmDialog(val host: Fragment, val requestId: Int) {

    fun show(titleRes: Int, messageRes: Int, positiveRes: Int, negativeRes: Int = android.R.string.cancel): Maybe<Boolean> =
        Maybe.create { emitter ->
            val dialog = MaterialAlertDialogBuilder(host.requireContext())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes) { _, _ -> emitter.onSuccess(true) }
                .setNegativeButton(negativeRes) { _, _ -> emitter.onSuccess(false) }
                .setOnDismissListener { emitter.onComplete() }
                .create()
            emitter.setCancellable { dialog.dismiss() }
            dialog.show()
        }
}
