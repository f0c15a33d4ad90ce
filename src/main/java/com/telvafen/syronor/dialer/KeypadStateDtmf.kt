package com.telvafen.syronor.dialer

import app.tasks.KeypadMode
import app.tasks.KeypadState

/** The digits typed for the current call (DTMF): the input while the keypad is in Dtmf mode. */
val KeypadState.dtmf: String
    get() = if (action == KeypadMode.Dtmf) input else ""
