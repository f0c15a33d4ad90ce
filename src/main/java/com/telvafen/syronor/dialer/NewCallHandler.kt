package com.telvafen.syronor.dialer

import app.call2.SessionSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Follows a call the dialer has just placed: the new call becomes the current one. Kind 2 is the
 * plain new call to a number (TransferFunction's "make a call" branch).
 */
class NewCallHandler(
    private val presenter: DialerManagerImpl,
    private val kind: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val newCall = t as SessionSource
        CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, newCall)
        return Completable.complete()
    }
}
