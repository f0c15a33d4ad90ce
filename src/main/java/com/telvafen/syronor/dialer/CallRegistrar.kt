package com.telvafen.syronor.dialer

import app.call2.CallConnection
import app.call2.SessionSource

class CallRegistrar(
    private val kind: Int,
    private val presenter: DialerManagerImpl,
    private val call: SessionSource
) : y7.e_2 {
    override fun accept(t: Any) {
        // Kind 0 diverts the call to the new session; other kinds select it as the capture device.
        // Both then make it current.
        when (kind) {
            0->{
                val b = t as SessionSource
                (call as CallConnection).divert(b)
                CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, b)
            }
            else->{
                val b = t as SessionSource
                (call as CallConnection).selectCaptureDevice(b)
                CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, b)
            }
        }
    }
}
