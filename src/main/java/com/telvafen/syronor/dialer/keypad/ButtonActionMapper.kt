/*
 * Turns each keypad button press, paired with the latest keypad state, into a Maybe of work to
 * run. KeypadVmImpl feeds presses through concatMapMaybe, so one press's Maybe completes before
 * the next press is mapped. The branch is chosen by the button type's ordinal, and every result
 * passes through the same error filter.
 */
package com.telvafen.syronor.dialer.keypad

import app.reactive.maybe.MaybeFrom
import io.reactivex.rxjava3.core.Maybe
import com.telvafen.syronor.dialer.CallEventConsumer
import com.telvafen.syronor.dialer.DialerLambdas
import com.telvafen.syronor.dialer.DialerPresenter
import app.tasks.KeypadMode
import app.tasks.DispatchRunnable
import app.tasks.DispatchRunnable2
import app.tasks.KeypadState
import app.tasks.StateActionSupplier
import keypadkit.TransferFlagAction
import app.dispatch4.OperatorFunctions
import io.reactivex.rxjava3.functions.Function

class ButtonActionMapper(private val keypadVm: KeypadVmImpl) : Function<Any, Any> {
    override fun apply(o1: Any): Any {
        val (buttonType, currentAction) = o1 as Pair<KeypadView.ButtonType, KeypadState>;
        val dialerPresenter = keypadVm.dialerPresenter
        val task: Maybe<*> = when (buttonType.ordinal) {
            // These ordinals complete empty at once, so the press stream moves straight on to the
            // next press.
            0, 9, 11, 13, 15 -> Maybe.empty<Any>()
            1 -> MaybeFrom(2, StateActionSupplier(currentAction, keypadVm))
            2 -> {
                val action = currentAction.action
                // Both transfer modes set the flag to true; every other mode sets it to false.
                val transfer = action == KeypadMode.TransferBlind || action == KeypadMode.TransferAttended
                Maybe.just(TransferFlagAction(transfer))
            }
            3 -> Maybe.fromAction<Any>(DispatchRunnable(0, keypadVm))
            // Delete takes off the last typed digit as on the dialer; with none left it leaves as Back does.
            4, 5 -> if (buttonType == KeypadView.ButtonType.Delete && !keypadVm.inputSubject.value.isNullOrEmpty())
                // Example: input "123" becomes "12". The value is read again when the action runs,
                // not when the press is mapped.
                Maybe.fromAction<Any> { keypadVm.appendDigits(keypadVm.inputSubject.value!!.dropLast(1)) }
            else Maybe.fromAction<Any>(DispatchRunnable2(keypadVm, 0, currentAction))
            6 -> {
                val events = (dialerPresenter as DialerPresenter).events
                events.doOnSuccess(CallEventConsumer.ON_NEXT).ignoreElement().toMaybe<Any>()
            }
            7 -> {
                val events = (dialerPresenter as DialerPresenter).events
                events.flatMapCompletable(DialerLambdas.CALL_STATE_FILTER).toMaybe<Any>()
            }
            8 -> MaybeFrom(2, StateActionSupplier(keypadVm, currentAction, 0))
            10 -> MaybeFrom(2, StateActionSupplier(keypadVm, currentAction, 3))
            12 -> MaybeFrom(2, StateActionSupplier(keypadVm, currentAction, 1))
            14 -> MaybeFrom(2, StateActionSupplier(keypadVm, currentAction, 2))
            else -> throw NoWhenBranchMatchedException()
        }

        // The error filter applies to every branch; hide() keeps subscribers from seeing the
        // concrete Maybe behind it.
        return task.map(OperatorFunctions.ERROR_FILTER).hide()
    }
}
