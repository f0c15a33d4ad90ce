/*
 * Runs one of four dialer actions chosen by eventCode. Each branch casts receiver and argument to
 * the types it expects, so a mismatched pair throws ClassCastException. Code 1 stores a
 * connection's initial number on the view model. Code 0 selects a call and asks about it in a
 * two-button dialog. Code 2 navigates with a conference state id, and any other code writes a
 * debug line for a finished request.
 */
package com.telvafen.syronor.dialer

import actions.Task
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import dialogs.DialogArgsBuilder
import app.desktop.LogLevel
import maps.Maps
import app.call2.CallConnection
import text.ZipOperator

class DialerEventRunnable(
    val receiver: Any?,
    val eventCode: Int,
    val argument: Any?,
) : Task {

    override fun run() {
        when (eventCode) {
            1 -> (receiver as CurrentCallViewModel).lastNumber =
                (argument as CallConnection).initialData.number
            // The dialog text is two string resources joined by a blank line. The call id travels
            // as a CallId parcelable under "data", so the answer can name the call.
            0 -> {
                val fragment = receiver as DialerFragment
                val callIdValue = argument as String
                fragment.getCallViewModel().selectCall(callIdValue)
                val monitorText = ZipOperator.concatThreeStrings(
                    fragment.getString(2132018341),
                    "\n\n",
                    fragment.getString(2132018345),
                )
                TwoButtonsDialogFragment(true).apply {
                    isCancelable = true
                    // The request key and the fragment tag are both "MonitorDialog", and
                    // DialogArgsBuilder turns this map into the dialog's arguments bundle.
                    val args = Maps.singletonHashMap("requestKey", "MonitorDialog")
                    args.put("data", DialerFragment.CallId(callIdValue))
                    if (monitorText == null) {
                        throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                    }
                    args.put("text", monitorText)
                    args.put("positiveBtn", 2132018665)
                    args.put("negativeBtn", 2132017361)
                    arguments = DialogArgsBuilder(args).toBundle()
                    show(fragment.childFragmentManager, "MonitorDialog")
                }
            }
            2 -> {
                val fragment = receiver as DialerFragment
                // The argument must be a DialerRequest that is also a ManageExistingAction; its
                // conferenceId is the only value put into the navigation args.
                val action = argument as DialerRequest as ManageExistingAction
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                NavScheduleActionArgs(arrayOf<String>()).let { args ->
                    args.values["conferenceStateId"] = action.conferenceId
                    DialerFragment.dispatchDialogResult(fragment, navController, args)
                }
            }
            else -> {
                val manager = receiver as DialerManagerImpl
                val tag = DialerManagerImpl.TAG
                // The message string, which prints the request, is built only when the level is
                // Debug or lower; any higher level drops it without formatting.
                if (manager.logger.level <= LogLevel.Debug) {
                    manager.logger.sink.log(
                        LogLevel.Debug,
                        tag,
                        "completed request ${argument as DialerRequest}",
                    )
                }
            }
        }
    }
}
