/*
 * Builds keypad streams and a validation message for a keypad view model, and kind picks what
 * apply(value) returns. Kind 0 dials from a keypad state as a Single, and kind 1 maps the active
 * calls. Kind 2 looks up a typed number. Any other kind watches number input and switches each
 * distinct value into kind 2. The three-argument apply turns the number, extension and voice
 * access flags into one error text.
 */
package com.telvafen.syronor.dialer

import app.rx.RxSchedulers
import calls.DialResultMapper
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.keypad.ExtensionStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import lookup.DialMapper
import search.LookupStateUpdater
import app.util.RxUtils
import io.reactivex.rxjava3.core.SingleSource

class DialerStateMapper(@JvmField val model: KeypadFragmentViewModel, @JvmField val kind: Int) :
        Function<Any, Any>, Function3<Any, Any, Any, Any> {
    /**
     * kind selects the stream built from the input. 0 maps a KeypadViewState, 1 and the default take
     * Unit, and 2 takes the typed String.
     */
    override fun apply(value: Any): Any =
            when (kind) {
                0 -> {
                    val state = value as KeypadViewState
                    val service = model.dialer
                    val emergencyHandling =
                            service.settings.observeBoolean("settings.emergency_numbers_handling", true)
                    // firstOrError reads only the current setting, so a later change does not
                    // re-run this dial; an empty settings stream gives an error.
                    val checked = emergencyHandling.firstOrError().map(DialerServiceMapper(service, 7))
                    val mapped = checked.flatMap(DialMapper(model, 22, state) as Function<Any, SingleSource<Any>>)
                    // Errors from the setting check or the dial mapping become a value through
                    // ErrorToResult instead of failing the Single, and doOnSuccess then sees that
                    // value too.
                    val filtered = mapped.onErrorReturn(ErrorToResult(16))
                    filtered.doOnSuccess(DialResultMapper(model, 21, state))
                }
                1 -> {
                    value as Unit
                    val activeCalls = model.dialer.callManager.activeCalls
                    RxUtils.combine(activeCalls, activeCalls).map(DialerFunctions.callStateMapper)
                }
                2 -> {
                    val input = value as String
                    val current = KeypadViewState(input, "", ExtensionStatus.EMPTY)
                    val lookupCall =
                            model.telephoneNumberLookupService
                                    .lookup(input, true)
                                    .map(LookupStateUpdater(current, input, model, 25))
                                    .doOnError(LookupErrorHandler(2, model))
                                    .onErrorReturnItem(current)
                    // The bare state is emitted at once. If the lookup fails, onErrorReturnItem
                    // re-emits the same bare state, and distinctUntilChanged drops it.
                    Observable.concat(Observable.just(current), lookupCall).distinctUntilChanged()
                }
                else -> {
                    value as Unit
                    val numbers = Observable.concat(Observable.just(""), model.numberChanges)
                    // The leading empty string yields an initial empty state. switchMap cancels
                    // the lookup for an older number as soon as a newer one arrives.
                    Observable.merge(numbers, model.numberEvents)
                            .distinctUntilChanged()
                            .switchMap((DialerStateMapper(model, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
                }
            }

    override fun apply(isValid: Any, t1: Any, t2: Any): String {
        val numberValid = isValid as Boolean
        val extensionValid = t1 as Boolean
        val voiceAccessValid = t2 as Boolean
        // The checks run in order, so only the first failing flag's message is returned; when all
        // are true the result is an empty string.
        return when {
            !numberValid -> model.resources.getString(R.string.not_a_number)
            !extensionValid -> model.resources.getString(R.string.not_a_valid_extension)
            !voiceAccessValid -> model.resources.getString(R.string.not_a_valid_voice_access_number)
            else -> ""
        }
    }
}
