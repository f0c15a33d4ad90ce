package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage

/**
 * Error steps of the no-calls keypad's streams, by kind. Kind 2 logs a failed lookup of the typed
 * number; the keypad keeps the number without a name.
 */
class LookupErrorHandler(private val kind: Int, private val model: KeypadFragmentViewModel) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.log.error(KeypadFragmentViewModel.TAG) { formatErrorMessage(error, "number lookup failed", false) }
    }
}
