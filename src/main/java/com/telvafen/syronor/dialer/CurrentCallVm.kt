package com.telvafen.syronor.dialer

/** The dialer's name for the current-call view model. */
typealias CurrentCallVm = CurrentCallViewModel

/** The conference screen's name for the same view model. */
typealias CurrentCallViewModelLike = CurrentCallViewModel
