/*
 * Maps a failed dialer request's error into a pair of the request and the error, logging the
 * failure through the owner's log first.
 */
package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage as describeError
import io.reactivex.rxjava3.functions.Function

class FailedRequestMapper(val owner: DialerManagerImpl,
                          val request: DialerRequest) : Function<Throwable, Pair<DialerRequest, Throwable>> {
    override fun apply(throwable: Throwable): Pair<DialerRequest, Throwable> {
        owner.log.apply {
            error(DialerManagerImpl.TAG) { describeError(throwable, "failed request $request", true) }
        }
        // The same throwable is returned unchanged alongside the request, so downstream code can
        // tell which request failed and why.
        return Pair(request, throwable)
    }
}
