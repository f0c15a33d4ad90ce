package com.telvafen.syronor.dialer

import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the "emergency numbers handling" setting to the emergency number service the typed number
 * is checked against before it is called (kind 7): empty when the handling is off, so every
 * number is called through the phone system.
 */
class DialerSettingFunction(
    val presenter: DialerPresenter,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any =
        if (value as Boolean) Optional.of(presenter.emergencyNumbersService) else Optional.empty<Any>()
}
