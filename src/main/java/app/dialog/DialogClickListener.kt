/*
 * One click listener class serves several dialogs. taskNumber picks the branch, and receiver is
 * cast to the type that branch expects, so a mismatched pair fails with ClassCastException only at
 * click time. Depending on the branch, a click completes an Rx emitter, publishes a fragment
 * result, writes a setting or navigates back.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.tasks.DispatchRunnable
import com.telvafen.syronor.contacts.AddContactResultsDialogFragment
import com.telvafen.syronor.util.ui.OneButtonDialogFragment
import com.telvafen.syronor.util.ui.QualityMonitoringEnableDialog
import com.telvafen.syronor.util.ui.VerboseWarningDialog
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.MaybeEmitter

class DialogClickListener(
    val taskNumber: Int,
    val receiver: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The clicked button index `which` is never read; only taskNumber decides what happens.
        when (taskNumber) {
            0 -> {
                val callback = receiver as CompletableEmitter
                // The dialog is dismissed before the Completable completes, so downstream code
                // runs with the dialog already closing.
                dialog.dismiss()
                callback.onComplete()
            }
            1 -> {
                val valueSink = receiver as MaybeEmitter<*>
                // cancel() rather than dismiss() also fires any cancel listener on the dialog; the
                // Maybe then completes empty, with no value.
                dialog.cancel()
                valueSink.onComplete()
            }
            2 -> {
                val fragment = receiver as OneButtonDialogFragment
                // The listener registered under this fragment's requestKey receives
                // acknowledged=true before the fragment closes.
                fragment.setFragmentResult(fragment.requestKey, bundleOf("acknowledged" to true))
                fragment.dismiss()
            }
            3 -> {
                val fragment = receiver as QualityMonitoringEnableDialog
                fragment.dismiss()
            }
            4 -> {
                val dialog = receiver as VerboseWarningDialog
                val settingsService = dialog.settingsService
                val key = "settings.verbose_logging"
                // This click turns verbose logging off by storing false under that key.
                val completable = settingsService.putBoolean(key, false)
                val onComplete = DispatchRunnable(18, dialog)
                // The dialog is not dismissed here; DispatchRunnable with code 18 and this dialog
                // runs only once the write completes.
                completable.subscribe(onComplete)
            }
            else -> {
                // Every taskNumber other than 0 to 4 lands here. The result reports the fragment's
                // initialized flag as "changed", and then the screen is popped.
                val fragment = receiver as AddContactResultsDialogFragment
                fragment.setFragmentResult(
                    "AddContact_ContactChanged",
                    bundleOf("changed" to fragment.initialized)
                )
                fragment.findNavController().navigateUp()
            }
        }
    }
}
