package com.telvafen.syronor.dialer

/** The dialer's name for the current-call view model. */
typealias CurrentCallVm = CurrentCallViewModel
