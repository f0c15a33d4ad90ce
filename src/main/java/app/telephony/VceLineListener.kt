/*
 * Receives Line callbacks from the call engine, logs each at Info level and re-posts it onto the
 * given Handler, so the LineEventHandler runs on that handler's thread. VceLine's constructor sets
 * the handlers; until then events are only logged. Registration and connection changes go through
 * RegistrationRunnable with a boolean, while call control, new calls and tunnel states go through
 * DelayedTask with their payload.
 */
package app.telephony

import android.os.Handler
import app.call.SipCallManager
import app.callflow.FragmentHelpers
import app.desktop.LogLevel
import app.dispatch.DelayedTask
import com.telvafen.syronor.Logger
import com.telvafen.vce.ICall
import com.telvafen.vce.ICallListener
import com.telvafen.vce.ILineListener
import com.telvafen.vce.Line
import com.telvafen.vce.TunnelState

class VceLineListener(
    val handler: Handler,
    val callListener: ICallListener,
    val logger: Logger
) : ILineListener {

    companion object {
        val tag: String = SipCallManager.TAG + ".VceLineListener"
    }

    /**
     * Each handler stays null until VceLine assigns it, and a null handler means that event is not
     * posted.
     */
    var connectionHandler: LineEventHandler? = null
    var callControlHandler: LineEventHandler? = null
    var registrationHandler: LineEventHandler? = null
    var newCallHandler: LineEventHandler? = null
    var tunnelStateHandler: LineEventHandler? = null

    override fun callControlListener(line: Line, uuid: String) {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "callControlListener uuid=$uuid")
        }
        callControlHandler?.let {
            handler.post(DelayedTask(it, 25, uuid))
        }
    }

    override fun newCall(line: Line, call: ICall) {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "newCall")
        }
        // The listener is set on the call before any posting, so the call's own events are heard
        // even when newCallHandler is null or has not run yet.
        call.setListener(callListener)
        newCallHandler?.let {
            handler.post(DelayedTask(it, 24, call))
        }
    }

    override fun onConnectionStateChange(isConnected: Boolean) {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "onConnectionStateChange - isConnected=$isConnected")
        }
        connectionHandler?.let {
            // A connection state of true maps to index 1 and false to index 0, which
            // RegistrationRunnable turns back into the same boolean.
            handler.post(RegistrationRunnable(it, if (isConnected) 1 else 0))
        }
    }

    override fun onTunnelState(line: Line, state: TunnelState) {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "onTunnelState state=$state")
        }
        tunnelStateHandler?.let {
            handler.post(DelayedTask(it, 26, state))
        }
    }

    override fun registered() {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "registered")
        }
        registrationHandler?.let {
            handler.post(RegistrationRunnable(it, 1))
        }
    }

    override fun unregistered(code: Int) {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, FragmentHelpers.appendInt(code, "unregistered - code="))
        }
        registrationHandler?.let {
            // registered and unregistered share registrationHandler; the code passed to
            // unregistered is only logged, not forwarded.
            handler.post(RegistrationRunnable(it, 0))
        }
    }
}
