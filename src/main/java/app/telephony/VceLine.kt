/*
 * Wraps a Line as a CallLine and keeps the line's observable state. The constructor attaches five
 * LineEventHandler instances, one per event index, to the VceLineListener, so listener callbacks
 * reach the subjects and pendingCalls here. cancelPickupCall stores one callback per replaces key
 * and counts it. LineEventHandler index 0 later removes that callback, calls it with true and
 * releases the count, while VceEngine.shutdown calls any leftover callbacks with false.
 */
package app.telephony

import app.call.SipCallManager
import app.counter.Counter
import app.desktop.ComponentHolderI
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.vce.Call
import com.telvafen.vce.ICall
import com.telvafen.vce.ICallListener
import com.telvafen.vce.Line
import com.telvafen.vce.TunnelState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class VceLine(
    val line: Line,
    lineListener: VceLineListener,
    vceCallListener: ICallListener,
    log: Logger,
    counterFactory: ComponentHolderI
) : CallLine {

    companion object {
        val tag: String = SipCallManager.TAG + ".VceLine"
    }

    val callListener: ICallListener
    val logger: Logger
    val counter: Counter
    /**
     * Holds callbacks for foreign-call drops still in flight, keyed by replaces, with at most one
     * per key, kept in insertion order.
     */
    val pendingCalls: MutableMap<String, (Boolean) -> Unit> = LinkedHashMap()
    val registeredSubject: BehaviorSubject<Boolean>
    val connectedSubject: BehaviorSubject<Boolean>
    val incomingCalls: PublishSubject<Call>
    val tunnelStates: PublishSubject<TunnelState>

    init {
        callListener = vceCallListener
        logger = log
        counter = Counter(
            "$tag.Counter",
            counterFactory.ktLazyInstance.value.logger.get(),
            counterFactory.ktLazyInstance.value.asserts.get()
        )
        // Both flags start false, so subscribers see the line as neither registered nor connected
        // until the listener reports otherwise.
        registeredSubject = BehaviorSubject.createDefault(false)
        connectedSubject = BehaviorSubject.createDefault(false)
        incomingCalls = PublishSubject.create()
        tunnelStates = PublishSubject.create()
        // Each handler index must match the branch in LineEventHandler that casts the param to the
        // type this listener slot delivers.
        lineListener.callControlHandler = LineEventHandler(this, 0)
        lineListener.registrationHandler = LineEventHandler(this, 1)
        lineListener.connectionHandler = LineEventHandler(this, 2)
        lineListener.newCallHandler = LineEventHandler(this, 3)
        lineListener.tunnelStateHandler = LineEventHandler(this, 4)
    }

    override fun cancelPickupCall(replaces: String, callback: (Boolean) -> Unit) {
        // A second request for the same replaces is answered false at once, and the first callback
        // stays pending.
        if (pendingCalls.containsKey(replaces)) {
            if (logger.level.ordinal <= LogLevel.Warning.ordinal) {
                logger.sink.b(LogLevel.Warning, tag, "cancelPickupCall skipped, replaces=$replaces")
            }
            callback.invoke(false)
            return
        }
        val result = line.dropForeignCall(replaces, ICall.RejectMethod.BUSY_EXTENSION)
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "cancelPickupCall replaces=$replaces, result=$result")
        }
        // Only an accepted drop is counted and remembered; a refused one answers false right away
        // and touches neither the counter nor the map.
        if (result) {
            counter.increment("cancelPickupCall")
            pendingCalls[replaces] = callback
        } else {
            callback.invoke(false)
        }
    }

    override fun makeCall(destination: String): Call? {
        if (logger.level.ordinal <= LogLevel.Info.ordinal) {
            logger.sink.b(LogLevel.Info, tag, "makeCall destination=$destination")
        }
        // Every call made here gets the shared call listener.
        return line.makeCall(destination, callListener)
    }
}
