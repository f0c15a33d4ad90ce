package com.telvafen.syronor.dialer

/** The no-calls keypad's name for the emergency-handling step ([DialerSettingFunction]). */
typealias DialerServiceMapper = DialerSettingFunction
