package com.telvafen.syronor.dialer

import app.call2.SessionSource
import io.reactivex.rxjava3.core.Completable

/**
 * Follows a call the dialer has just placed: the new call becomes the current one. Kind 2 is the
 * plain new call to a number (TransferFunction's "make a call" branch).
 */
class NewCallHandler(
    private val presenter: DialerManagerImpl,
    private val kind: Int
) : y7.j_2<Any, Any> {
    override fun apply_2(t: Any): Any {
        val newCall = t as SessionSource
        CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, newCall)
        return Completable.complete()
    }
}
