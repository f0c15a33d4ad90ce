package com.telvafen.syronor.dialer

import app.shared.formatErrorMessage as describeError

/**
 * Logs the failure and pairs it with its request so the caller knows which request failed.
 */
class FailedRequestMapper(val owner: DialerManagerImpl,
                          val request: DialerRequest) : y7.j_2<Throwable, Pair<DialerRequest, Throwable>> {
    override fun apply_2(throwable: Throwable): Pair<DialerRequest, Throwable> {
        owner.log.apply {
            error(DialerManagerImpl.TAG) { describeError(throwable, "failed request $request", true) }
        }
        return Pair(request, throwable)
    }
}
