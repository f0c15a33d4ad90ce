package com.telvafen.syronor.dialer

import app.call2.SessionSource

interface CurrentCallUpdater {
    companion object {
        /**
         * Throws ClassCastException if presenter is not a CurrentCallViewModel; the true flag goes
         * with the request.
         */
        fun setCurrentCall(presenter: CurrentCallUpdater, callSession: SessionSource) {
            (presenter as CurrentCallViewModel).pendingSubject.onNext(Pair(callSession, true))
        }
    }
}
