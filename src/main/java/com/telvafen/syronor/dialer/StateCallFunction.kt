package com.telvafen.syronor.dialer

import app.call2.EmergencyNumbersService
import app.notifications.ActionSupplier
import app.tasks.CallViaSystemDialer
import app.tasks.KeypadState
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Calls the keypad's typed number (kind 1) once the emergency number service is known (from
 * [DialerSettingFunction]): an emergency number is handed to the system dialer
 * ([CallViaSystemDialer], which the dialer fragment starts); any other number is called through
 * the phone system under [name] and gives nothing.
 */
class StateCallFunction(
    val keypadVm: KeypadVmImpl,
    val state: KeypadState,
    private val name: String,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val number = state.destination
        val checker = (value as Optional<*>).orElse(null) as EmergencyNumbersService?
        val emergency: Single<Boolean> = if (checker == null) Single.just(false)
        else Single.defer { @Suppress("UNCHECKED_CAST") (ActionSupplier(checker, 26, number).get() as Single<Boolean>) }
        return emergency.flatMapMaybe { isEmergency ->
            if (isEmergency) Maybe.just<Any>(CallViaSystemDialer(number))
            else Maybe.fromAction<Any> { keypadVm.makeCall(dialing.CallRequest(number, name, false)) }
        }
    }
}
