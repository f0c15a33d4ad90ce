/*
 * Routes each value from a dialer subscription, picked by caseId, to a fragment reaction: showing
 * messages, starting a phone call, switching layout, forwarding button taps to callVm relays, or
 * logging errors through errorReporter. Each branch casts t to the type its stream must emit, so
 * wiring a consumer to the wrong stream throws ClassCastException. Some branches hand work to
 * DialerCallAction or DialerNumberAction through desktop.runAction. Case 4 uses fragmentParam once
 * and then clears it.
 */
package com.telvafen.syronor.dialer

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import app.call2.CallManager
import app.call2.CallConnection as SipCall
import app.dispatch4.ErrorDialogs
import errors.ErrorText
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import app.desktop.LogLevel
import model.CallRef
import model.ContactRef
import app.navigation.SwitchToVideoAction
import app.tasks.KeypadMode
import app.tasks.KeypadState

// Subscription callbacks of the dialer fragment, selected by caseId.
class DialerConsumer(val fragment: DialerFragment, val caseId: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (caseId) {
            0 -> {
                // Expects a Pair whose first element is the title and second the message, both
                // Strings.
                val (title, message) = t as Pair<*, *>
                fragment.desktop.showMessage(title as String, message as String)
            }
            1 -> {
                val number = t as String
                try {
                    val context = fragment.requireContext()
                    // Wraps the raw number in a tel URI for ACTION_CALL; any exception from
                    // requireContext or startActivity falls into the catch.
                    context.startActivity(Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)))
                } catch (e: Exception) {
                    val logger = fragment.logger
                    // The error text is only formatted when the logger lets Error through, but the
                    // error message is shown either way.
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.output.write(LogLevel.Error, fragment.logTag, ErrorText.format(e, "failed to call via dialer", false))
                    }
                    ErrorDialogs.showErrorMessage(fragment, 2132017680)
                }
            }
            2 -> {
                t as Unit
                // The Unit payload is only type-checked, and each emission opens contact search.
                fragment.navigateSafely(fragment.findNavController(), ContactsSearchAction(false))
            }
            3 -> {
                // Expects a Pair of the KeypadState and whether the call list should be shown.
                val (keypadState, showCallList) = t as Pair<*, *>
                keypadState as KeypadState
                val callListVisible = showCallList as Boolean
                val event = keypadState.event
                val noCalls = event == KeypadMode.NoCalls
                // the in-call controls replace the keypad when there are no calls or a call is active
                val callsMode = noCalls || event == KeypadMode.InCall
                // Example: InCall with the list hidden gives noCalls false and callsMode true, so
                // ltHasCalls, the in-call buttons and callInfoScreen show, while the keypad,
                // callInfoPanel and callList are hidden.
                fragment.callView!!.ltHasCalls.visibility = if (noCalls) View.GONE else View.VISIBLE
                fragment.callView!!.ltNoCalls.visibility = if (noCalls) View.VISIBLE else View.GONE
                // Clears text that case 4 may have put in ltNoCalls, so it does not show again
                // later.
                if (!noCalls) fragment.callView!!.ltNoCalls.setText("")

                fragment.callView!!.keypadScreen.visibility = if (callsMode) View.GONE else View.VISIBLE
                fragment.callView!!.keypadView.visibility = if (callsMode) View.INVISIBLE else View.VISIBLE
                fragment.callView!!.inCallButtonsContainer.visibility = if (callsMode) View.VISIBLE else View.INVISIBLE
                fragment.callView!!.callInfoPanel.visibility = if (callsMode && callListVisible) View.VISIBLE else View.GONE
                fragment.callView!!.callList.visibility = if (callsMode && callListVisible) View.VISIBLE else View.GONE

                // callInfoScreen is visible only in calls mode with the list hidden, taking the
                // place of callInfoPanel and callList.
                fragment.callView!!.callInfoScreen.visibility = if (!callsMode || callListVisible) View.GONE else View.VISIBLE
            }
            4 -> {
                val state = t as KeypadState
                // Branches on ordinal, so reordering the KeypadMode constants changes which branch
                // runs.
                when (state.event.ordinal) {
                    // Ordinal 0 only shows the parameter as text and does not touch the keypad
                    // number.
                    0 -> fragment.callView!!.ltNoCalls.setText(fragment.fragmentParam)
                    1, 3 -> {
                        // Runs DialerCallAction case 0 (temporary hold, then AddCall mode) before
                        // the number is filled in.
                        fragment.desktop.runAction(DialerCallAction(fragment, 0))
                        fragment.keypadVm.setNumber(fragment.fragmentParam)
                    }
                    2, 4, 5, 6, 7 -> fragment.keypadVm.setNumber(fragment.fragmentParam)
                }
                // Cleared after every ordinal, including ones no branch matches, so the parameter
                // is used at most once.
                fragment.fragmentParam = ""
            }
            5 -> {
                val (_, contact) = t as Pair<*, *>
                // An empty Optional becomes null and nothing navigates; the first Pair element is
                // ignored.
                val contactRef = (contact as Optional<*>).orElse(null) as ContactRef?
                if (contactRef != null) {
                    fragment.navigateSafely(fragment.findNavController(), DialerFragmentDirections.addContactAction(contactRef.number))
                }
            }
            6 -> {
                t as List<*>
                fragment.callView!!.callList.setData(t)
            }
            7 -> {
                val callRef = t as CallRef
                val vm = fragment.currentCallVm as CurrentCallVm
                val callId = callRef.callId
                // Blocks the calling thread until calls emits once, then searches that list for
                // the session whose callId matches.
                val call = (vm.callManager as CallManager).calls.firstOrError().blockingGet()
                    .firstOrNull { (it as SipCall).session.callId == callId }
                // When no call matches, nothing is emitted.
                if (call != null) {
                    vm.selectedCall.emit(Pair(call, false))
                }
            }
            8 -> {
                t as String
                // Cases 17, 18 and 8 pass the emitted number to DialerNumberAction with 0, 1 and 2
                // respectively.
                fragment.desktop.runAction(DialerNumberAction(fragment, t, 2))
            }
            9 -> {
                t as String
                fragment.navigateSafely(fragment.findNavController(), SwitchToVideoAction(t))
            }
            10 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "switch to video subscription failed", t)
            }
            11 -> {
                t as Unit
                // Cases 11 to 13 turn each Unit tap into one emission on the drop, answer or
                // new-call relay.
                fragment.callVm.dropRelay.emit(Unit)
            }
            12 -> {
                t as Unit
                fragment.callVm.answerRelay.emit(Unit)
            }
            13 -> {
                t as Unit
                fragment.callVm.newCallRelay.emit(Unit)
            }
            14 -> {
                t as Throwable
                ErrorDialogs.showErrorDialog(fragment, t, false)
            }
            15 -> {
                // Only true switches the keypad to Dtmf; false leaves the current mode as it is.
                if (t as Boolean) {
                    fragment.keypadVm.onDialEvent(KeypadMode.Dtmf)
                }
            }
            16 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "keypad subscription failed", t)
            }
            17 -> {
                t as String
                fragment.desktop.runAction(DialerNumberAction(fragment, t, 0))
            }
            18 -> {
                t as String
                fragment.desktop.runAction(DialerNumberAction(fragment, t, 1))
            }
            19 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "canSwitchToVideo subscription failed", t)
            }
            20 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "getAudioRouteData subscription failed", t)
            }
            21 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "getHoldData subscription failed", t)
            }
            22 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "getMutedData subscription failed", t)
            }
            23 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "getRecordingData subscription failed", t)
            }
            24 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "getTransferData subscription failed", t)
            }
            // Ignores t entirely and resets the dialog text to empty.
            25 -> fragment.callVm.setDialogText("")
            26 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "clean vm dialogs subscription failed", t)
            }
            27 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "canAddParticipants subscription failed", t)
            }
            28 -> {
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "canMakeNewCall subscription failed", t)
            }
            else -> {
                // Every caseId above 28 lands here and is logged as a canAnswerCall failure.
                t as Throwable
                fragment.errorReporter.logError(fragment.logTag, "canAnswerCall subscription failed", t)
            }
        }
    }
}
