package com.telvafen.syronor.dialer

/** The current call's view model, under the name the add-contact flow reads it by (MultiHandler, arm 13). */
typealias DialerModel = CurrentCallViewModel
