package app.prompts

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.Completable

/**
 * A message dialog for a fragment, built in two steps: [ask] takes the title and message string
 * ids, and [MessagePrompt.asCompletable] says whether back or an outside tap may close it and gives the dialog
 * as a Completable. The dialog shows on subscription and the Completable ends when it is closed;
 * disposing closes the dialog.
 */
class DialogPrompt(private val fragment: Fragment) {

    fun ask(titleRes: Int, messageRes: Int): MessagePrompt = MessagePrompt(fragment, titleRes, messageRes)

    class MessagePrompt(private val fragment: Fragment, private val titleRes: Int, private val messageRes: Int) {

        fun asCompletable(cancelable: Boolean): Completable = Completable.create { emitter ->
            val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { emitter.onComplete() }
                .create()
            emitter.setCancellable { dialog.dismiss() }
            dialog.show()
        }
    }
}
