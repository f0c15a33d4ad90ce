/*
 * Consumes values from the call-history screen's reactive streams, with the mode chosen at
 * construction deciding how the untyped value is cast and handled, always through the fragment
 * held as adapter. Modes carrying a Result show an error dialog on failure; modes 4, 5 and 6 also
 * log the failure at Error level first. Other modes open context menus and dialogs, toggle the
 * permission hint, feed the view model's subjects or run a contract action. A value of the wrong
 * type for the mode fails its cast with a ClassCastException.
 */
package app.callhistory

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.desktop.LogLevel
import app.core.Navigator
import app.tasks.CommitActionParams
import app.dialogs.DialogArgs
import app.shared.ThrowableFormat
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.callhistory.CallHistoryContract
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class CallHistoryConsumer(val adapter: CallHistoryFragment, val mode: Int)
    : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when(this.mode) {
            0 -> {
                val result = t as Result<*>
                val ex = result.exceptionOrNull()

                if (ex != null) {
                    // Mode 0 shows a failure but does nothing on success.
                    ErrorDialogs.showError(adapter, ex, false)
                }
            }
            1 -> {
                adapter.registerForContextMenu(t as View)
            }
            2 -> {
                // Expects ((anchor view, item), list data). The actions are built from the item
                // and the list's type, SMS and number-blocking flags and are stored on the
                // fragment before the menu is opened. If the activity is null the actions are
                // still stored but no menu opens.
                val (details, t1) = t as Pair<Pair<View, CallHistoryPresentationItem>, CallHistoryListData>
                val (anchor, item) = details
                val viewModel = adapter.viewModel()

                adapter.contextMenuActions =
                    (viewModel.presenter as CallHistoryManager).buildActions(
                        item,
                        t1.type,
                        t1.isSmsEnabled,
                        t1.canBlockNumbers
                    )
                adapter.activity?.openContextMenu(anchor)
            }
            3 -> {
                // The cast only checks that the signal is Unit.
                t as Unit
                val fragment = TwoButtonsDialogFragment(true)
                fragment.isCancelable = true
                // The request key is how the dialog's result is matched to a listener registered
                // under the same key.
                val map = hashMapOf<String, Any>("requestKey" to "binding.reqConfirmPurge")
                map["message"] = 2132017224
                fragment.arguments = DialogArgs(map).toBundle()
                fragment.show(adapter.childFragmentManager, "confirmDialog")
            }
            4 -> {
                val result = t as Result<*>
                val ex = result.exceptionOrNull()

                if (ex == null) {
                    // A success value must be an Optional. If it is empty, nothing happens. If it
                    // holds a report, that report's id and rating become the dialog's navigation
                    // arguments.
                    val v = result.getOrNull() as Optional<*>
                    (v.orElse(null) as ConfigFactory?)?.let { report ->
                        val id = report.id
                        val rating = report.rating
                        ErrorDialogs.navigateSafe(
                            adapter.findNavController(),
                            QualityReportDialogActionArgs(id, rating),
                            null
                        )
                    }
                } else {
                    val logger = adapter.logger()
                    // The level check comes first, so the failure text is only built when Error
                    // messages would be written.
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(
                            LogLevel.Error,
                            adapter.logTag,
                            ThrowableFormat.describe(ex, "Failed to fetch a call quality report", false)
                        )
                    }
                    ErrorDialogs.showError(adapter, ex, false)
                }
            }
            5 -> {
                val result = t as Result<*>
                val ex = result.exceptionOrNull()

                if (ex == null) {
                    // The success value is cast to Int? but not used; the message shown is always
                    // the same.
                    result.getOrNull() as Int?
                    ErrorDialogs.showMessage(adapter, 2132018376)
                } else {
                    val logger = adapter.logger()
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(
                            LogLevel.Error,
                            adapter.logTag,
                            ThrowableFormat.describe(ex, "Failed to delete", false)
                        )
                    }
                    ErrorDialogs.showError(adapter, ex, false)
                }
            }
            6 -> {
                val result = t as Result<*>
                val ex = result.exceptionOrNull()

                if (ex == null) {
                    // The nullable String result fills the format string. The toast is shown only
                    // while the fragment still has a context.
                    val msg = adapter.getString(2132018117, result.getOrNull() as String?)
                    val context = adapter.context
                    if (context != null) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                    }
                } else {
                    val logger = adapter.logger()
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(
                            LogLevel.Error,
                            adapter.logTag,
                            ThrowableFormat.describe(ex, "Failed to block", false)
                        )
                    }
                    ErrorDialogs.showError(adapter, ex, false)
                }
            }
            7 -> {
                // Cases of (isEmpty, isPermissionGranted): (true, true) refreshes, (true, false)
                // shows the hint, (false, true) hides it, and (false, false) does nothing. A null
                // permission flag fails the !! with a NullPointerException, as does a null
                // binding.
                val (isEmpty, isPermissionGranted) = t as Pair<Boolean, Boolean?>

                if (isEmpty) {
                    if (isPermissionGranted!!) {
                        adapter.viewModel().refresh()
                    } else {
                        adapter.binding!!.permissionHint.visibility = View.VISIBLE
                    }
                } else {
                    if (isPermissionGranted!!) {
                        adapter.binding!!.permissionHint.visibility = View.GONE
                    }
                }
            }
            8 -> {
                val logger = adapter.logger()
                if (logger.minLevel <= LogLevel.Verbose) {
                    // Logs at Verbose, then moves to the dialer through the fragment's navigation
                    // host.
                    logger.writer.write(LogLevel.Verbose, adapter.logTag, "action committed, switching to Dialer")
                }
                Navigator.switchToDialer(adapter.navigationHost())
            }
            9 -> {
                t as Unit
                val viewModel = adapter.viewModel()
                // This logs through the view model's own logger and tag, not the fragment's.
                val tag = viewModel.tag()
                val logger = viewModel.logger
                if (logger.minLevel <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, tag, "asked for the next page")
                }
                viewModel.reloadSubject.onNext(Unit)
            }
            10 -> {
                t as String
                // The search text is forwarded as it is, empty strings included.
                adapter.viewModel().searchSubject.onNext(t)
            }
            11 -> {
                t as Unit
                consumeOnRefresh()
            }
            12 -> {
                t as CommitActionParams
                // The commit parameters go to the keypad view model unchanged.
                adapter.keypadVm.onTransferAction(t)
            }
            13 -> {
                val action = t as CallHistoryContract.Action?
                try {
                    // A null action fails the !! with a NullPointerException. Because that is an
                    // Exception, it is caught, logged with "null" in the message and shown like
                    // any other failure of performAction.
                    CallHistoryFragment.performAction(adapter, action!!)
                } catch (ex: Exception) {
                    val logger = adapter.logger()
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.writer.write(
                            LogLevel.Error,
                            adapter.logTag,
                            ThrowableFormat.describe(ex, "Failed to perform action $action", false)
                        )
                    }
                    ErrorDialogs.showError(adapter, ex, false)
                }
            }
            else -> with(t as Pair<CallHistoryPresentationItem, CallHistoryStatus>) {
                // Any mode from 14 upward expects (item, status). The item's id and via-number are
                // sent with the new status as a Triple to saveRequests.
                val viewModel = adapter.viewModel()
                with(first) {
                    viewModel.saveRequests.onNext(Triple(itemId, viaNumber, second))
                }
            }
        }
    }

    /**
     * prepareRefresh runs before the view model reloads, so the fragment is prepared before the
     * new data is asked for.
     */
    private fun consumeOnRefresh() {
        adapter.prepareRefresh()
        adapter.viewModel().refresh()
    }
}
