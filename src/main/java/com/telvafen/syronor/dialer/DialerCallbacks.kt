/*
 * Dispatches one of many stream callbacks for a DialerFragment, choosing the branch by the index
 * fixed at construction, so each subscription gets its own instance and the untyped argument is
 * cast to that stream's element type. Value branches push call data, contact images, dialog
 * choices, keypad actions, key presses, typed input and keypad state into the fragment's view
 * models and bound views. Error branches report failures through the fragment's asserts, its
 * logger or an error dialog. Every branch that reads binding!! assumes the fragment's view still
 * exists, so these callbacks must be disposed before the binding is cleared.
 */
package com.telvafen.syronor.dialer

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.keypad.KeypadView
import com.telvafen.syronor.dialer.keypad.setLeftButton
import com.telvafen.syronor.dialer.keypad.setMiddleButton
import com.telvafen.syronor.dialer.keypad.setRightButton
import core.DtmfEvent
import app.desktop.LogLevel
import com.telvafen.syronor.dialer.CallTransferSteps
import app.tasks.CallViaSystemDialer
import dialpad.KeypadAction
import dialpad.KeypadActionResult
import app.tasks.KeypadState
import java.util.Optional
import ui.DialogHelper
import app.shared.formatErrorMessage as formatThrowable

class DialerCallbacks(
    val fragment: DialerFragment,
    val index: Int
) : (Any?) -> Unit {

    /**
     * The cast in each branch must match the stream the index was subscribed to; a wrong pairing
     * fails with ClassCastException at runtime rather than at compile time.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The same Optional goes to both the compact info view and the panel, so an empty
                // Optional clears both the same way.
                val data = p1 as Optional<out BasicCallData>
                fragment.binding!!.callInfoView.setCallData(data)
                fragment.binding!!.callInfoPanel.setCallData(data)
            }
            1 -> {
                DialogHelper.onStreamFailed(fragment, "monitorStream")
            }
            2 -> {
                DialogHelper.onStreamFailed(fragment, "monitorQualityDialogResultStream")
            }
            3 -> {
                val imageData = p1 as Optional<out BasicContactImageData>
                fragment.binding!!.callInfoView.setImageData(imageData)
                fragment.binding!!.callInfoPanel.setImageData(imageData)
            }
            4 -> {
                // Stream failures in branches 1, 2 and 4 are shown through DialogHelper with the
                // stream's name; branches 5 to 9, 13 and 14 go through asserts.fail instead.
                DialogHelper.onStreamFailed(fragment, "call duration timer")
            }
            5 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "audio route subscription failed", e)
            }
            6 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "new call dialog result subscription failed", e)
            }
            7 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "conference subscription failed", e)
            }
            8 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "drop subscription failed", e)
            }
            9 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "answer subscription failed", e)
            }
            10 -> {
                val result = p1 as ActionResult
                // Choices are matched by ordinal, so reordering the choice enum changes which
                // branch runs; ordinals above 2 do nothing.
                when (result.choice.ordinal) {
                    0 -> fragment.desktopActivity.runAction(DialerCallAction(fragment, 1))
                    1 -> fragment.desktopActivity.runAction(DialerCallAction(fragment, 2))
                    // Leaving without a choice both quits the temporary hold and resets the keypad
                    // view model, so the call and the keypad return to their state from before the
                    // dialog together.
                    2 -> {
                        fragment.currentCallVm.actions.l(CurrentCallAction.QuitTempHold)
                        fragment.keypadVm.cancel()
                    }
                }
            }
            11 -> {
                val result = p1 as ActionResult
                when (result.choice.ordinal) {
                    0 -> fragment.desktopActivity.runAction(DialerCallAction(fragment, 4))
                    1 -> fragment.desktopActivity.runAction(DialerCallAction(fragment, 5))
                    2 -> {
                        fragment.currentCallVm.actions.l(CurrentCallAction.QuitTempHold)
                        fragment.keypadVm.cancel()
                    }
                }
            }
            12 -> {
                val e = p1 as Throwable
                val logger = fragment.logger
                // Branch 12 only logs, with no assert or dialog, and writes nothing when the
                // logger's level is above Error.
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(
                        LogLevel.Error,
                        fragment.logTag,
                        formatThrowable(e, "commit transfer subscription failed", true)
                    )
                }
            }
            13 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "new call subscription failed", e)
            }
            14 -> {
                val e = p1 as Throwable
                fragment.asserts.fail(fragment.logTag, "dismiss dialogs subscription failed", e)
            }
            15 -> {
                val action = p1 as KeypadAction
                fragment.keypadVm.handleAction(action)
            }
            16 -> {
                val keypadKey = p1 as DtmfEvent
                fragment.binding!!.keypadScreen.sendKeyPress(keypadKey.keyCode)
            }
            17 -> {
                // Branch 17 receives a Result, so a failed keypad action arrives as a value here
                // rather than ending the stream.
                val result = p1 as Result<*>
                val error = result.exceptionOrNull()
                val tag = fragment.logTag
                if (error == null) {
                    when (val action = result.getOrNull() as KeypadActionResult?) {
                        is CallViaSystemDialer -> {
                            try {
                                val context = fragment.requireContext()
                                val number = action.number
                                // ACTION_CALL dials at once instead of opening the dialer;
                                // startActivity throws if no activity handles the intent or the
                                // call permission is missing, which the catch below turns into a
                                // log entry and a message.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_CALL,
                                        Uri.fromParts("tel", number, null)
                                    )
                                )
                            } catch (e: Exception) {
                                val logger = fragment.logger
                                if (logger.level <= LogLevel.Error) {
                                    logger.sink.write(
                                        LogLevel.Error,
                                        tag,
                                        formatThrowable(e, "failed to call via dialer", false)
                                    )
                                }
                                // The user sees a fixed device-not-supported message whatever the
                                // exception was; the exception itself goes only to the log.
                                DialogHelper.showMessage(fragment, R.string.error_device_not_supported)
                            }
                        }
                        is CallTransferSteps -> {
                            // The transfer screen is reached through the nav controller with the
                            // attended flag carried in the arguments.
                            val navController = NavHostFragment.findNavController(fragment)
                            DialerFragment.navigate(
                                fragment,
                                navController,
                                DialerEffectArgs(action.attended)
                            )
                        }
                        else -> {
                        }
                    }
                } else {
                    val logger = fragment.logger
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            tag,
                            formatThrowable(error, "keypad action error", false)
                        )
                    }
                    // The raw error is shown to the user after logging, unlike the dialer-start
                    // failure above, which shows a fixed message.
                    DialogHelper.showError(fragment, error, false)
                }
            }
            18 -> {
                val num = p1 as String
                fragment.keypadVm.onInput(num)
            }
            else -> {
                // The final branch renders a KeypadState; it also catches any index not listed
                // above, so such an index must only ever be given state values.
                val dialerState = p1 as KeypadState

                val logger = fragment.logger
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.write(
                        LogLevel.Debug,
                        fragment.logTag,
                        "updateDialerButtons: dialer state = $dialerState"
                    )
                }

                // Backspace and two-button mode are reset on every state update, so no earlier
                // state can leave them in another setting.
                fragment.binding!!.keypadScreen.showBackspace = false

                fragment.binding!!.keypadView.setTwoButtonsMode(false)

                val b = fragment.binding!!

                // buttons are chosen by the ordinal of the keypad mode
                when (dialerState.mode.ordinal) {
                    // Only modes 1 and 3 hide the left button; every other known mode offers
                    // search.
                    0, 2, 4, 5, 6, 7 -> KeypadView.ButtonType.Search
                    1, 3 -> KeypadView.ButtonType.None
                    else -> throw NoWhenBranchMatchedException()
                }.also { type ->
                    b.keypadView.setLeftButton(type)
                }

                // In modes 2 and 4 to 7 the middle button depends on the typed text: for example
                // mode 4 with an empty text shows Cancel, and once "555" is typed shows
                // TransferBlind.
                when (dialerState.mode.ordinal) {
                    0 -> KeypadView.ButtonType.Call
                    1, 3 -> KeypadView.ButtonType.Drop
                    2 -> if (dialerState.text.isEmpty()) {
                        KeypadView.ButtonType.Cancel
                    } else {
                        KeypadView.ButtonType.Call
                    }
                    4 -> if (dialerState.text.isEmpty()) {
                        KeypadView.ButtonType.Cancel
                    } else {
                        KeypadView.ButtonType.TransferBlind
                    }
                    5 -> if (dialerState.text.isEmpty()) {
                        KeypadView.ButtonType.Cancel
                    } else {
                        KeypadView.ButtonType.TransferAttended
                    }
                    6 -> if (dialerState.text.isEmpty()) {
                        KeypadView.ButtonType.Cancel
                    } else {
                        KeypadView.ButtonType.ConferenceBlind
                    }
                    7 -> if (dialerState.text.isEmpty()) {
                        KeypadView.ButtonType.Cancel
                    } else {
                        KeypadView.ButtonType.ConferenceAttended
                    }
                    else -> throw NoWhenBranchMatchedException()
                }.also { type ->
                    b.keypadView.setMiddleButton(type)
                }

                // Mode 3 gets Back and mode 1 gets no right button, so with mode 1 the keypad
                // shows only the middle Drop button.
                when (dialerState.mode.ordinal) {
                    0, 2, 4, 5, 6, 7 -> KeypadView.ButtonType.Clear
                    1 -> KeypadView.ButtonType.None
                    3 -> KeypadView.ButtonType.Back
                    else -> throw NoWhenBranchMatchedException()
                }.also { type ->
                    b.keypadView.setRightButton(type)
                }

                // Text, caller name and status are written after the buttons, every time, from the
                // same state value.
                b.keypadScreen.setText(dialerState.text)
                b.keypadScreen.setCallerName(dialerState.callerName)
                b.keypadScreen.setStatus(dialerState.status)
            }
        }
    }
}
