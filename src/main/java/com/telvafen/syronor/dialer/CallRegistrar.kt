package com.telvafen.syronor.dialer

import app.call2.CallConnection
import app.call2.SessionSource
import io.reactivex.rxjava3.functions.Consumer

class CallRegistrar(
    private val kind: Int,
    private val presenter: DialerManagerImpl,
    private val call: SessionSource
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Kind 0 pairs the new session with the call for an attended conference; other kinds pair
        // it for an attended transfer.
        // Both then make it current.
        when (kind) {
            0->{
                val b = t as SessionSource
                (call as CallConnection).pairAttendedConference(b)
                CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, b)
            }
            else->{
                val b = t as SessionSource
                (call as CallConnection).pairAttendedTransfer(b)
                CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, b)
            }
        }
    }
}
