package com.telvafen.syronor.dialer

/**
 * The dialer presenter's name for the current-call source: the CurrentCallViewModel that
 * implements CurrentCallUpdater (its currentCall stream gives the Optional current call).
 */
typealias DialerRepositoryImpl = CurrentCallViewModel
