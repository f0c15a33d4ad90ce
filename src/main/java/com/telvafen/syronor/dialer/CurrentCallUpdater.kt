package com.telvafen.syronor.dialer

import app.call2.SessionSource

interface CurrentCallUpdater {
    /** Makes callSession the current call (the incoming-call screen's answer). */
    fun setCurrentCall(callSession: SessionSource) = CurrentCallUpdater.setCurrentCall(this, callSession)

    companion object {
        /**
         * Throws ClassCastException if presenter is not a CurrentCallViewModel; the true flag goes
         * with the request.
         */
        fun setCurrentCall(presenter: CurrentCallUpdater, callSession: SessionSource) {
            (presenter as CurrentCallViewModel).pendingSubject.onNext(Pair(callSession, true))
        }

        /** Makes a call the dialer has just handled (started) the current one. */
        fun callHandled(presenter: CurrentCallUpdater, call: Any) {
            (presenter as CurrentCallViewModel).callOptSubject.onNext(call)
        }
    }
}
