package app.desktop

import com.telvafen.syronor.AppName
import com.telvafen.syronor.SipService

// The SIP service's log tag for the helpers in this package that log on its behalf; the service's
// companion keeps its own copy private.

internal val SipService.Companion.TAG: String get() = "$AppName.SipService"

internal val SipService.Companion.logTag: String get() = TAG
