/*
 * Runs when a Single from TcNativeManager's connection methods is subscribed. Mode 0 asks the
 * telecom wrapper to place an outgoing call and any other mode to add an incoming one, both with
 * the manager's phone account handle. After the request, the emitter is stored in the manager's
 * pending map under the call uuid, where getData later removes it so the Single can be completed
 * or failed. A SecurityException from the telecom request is logged and passed to the emitter, and
 * nothing is stored.
 */
package telecom

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.call.CallData
import app.desktop.LogLevel
import app.shared.ErrorFormatter

internal class ConnectionCreateAction constructor(
    private val caller: TcNativeManager,
    private val data: CallData,
    private val mode: Int
) : SingleOnSubscribe<Any> {

    /**
     * Single.create runs this on every subscription, so a second subscription makes a second
     * request with the same uuid, which hits the duplicate check while the first entry is still
     * pending.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (mode) {
            0 -> {
                val outer = caller
                val callData = data
                val logLevelInfo = LogLevel.Info
                val logger = outer.log
                val level = logger.level
                val callStartTag = TcNativeManager.TAG
                val sink = logger.sink
                val thisId = callData.uuid
                // The line is written only when the logger's level is Info or lower; the same
                // compareTo check guards every log write here.
                if (level.compareTo(logLevelInfo) <= 0) {
                    sink.write(logLevelInfo, callStartTag, "createOutgoingConnection, call ID = $thisId")
                }

                try {
                    outer.telecom.placeCall(callData, outer.tcAccountMgr.phoneAccountHandle)
                    val connectionsMap = outer.pending
                    val newConnection = PendingConnection(callData, emitter)
                    // put returns the previous entry, so a non-null value means the uuid was
                    // already pending. The earlier entry is put back before the
                    // RuntimeException, which is not caught by the SecurityException handler.
                    val existingCallId = connectionsMap.items.put(thisId, newConnection)
                    if (existingCallId != null) {
                        connectionsMap.items.put(thisId, existingCallId)
                        // Thrown out of subscribe, it reaches the subscriber as an error through
                        // Single.create, while the first request's emitter stays in the map.
                        throw RuntimeException("Try to overwrite existing element with id=" + thisId)
                    }
                    return
                } catch (error: SecurityException) {
                    val logLevelError = LogLevel.Error
                    if (logger.level.compareTo(logLevelError) <= 0) {
                        sink.write(logLevelError, callStartTag, ErrorFormatter.format(error, "Cannot add new outgoing call to telecom system service", false))
                    }

                    // The Single fails with the original SecurityException, and this attempt
                    // leaves no entry in the map.
                    emitter.onError(error)
                    return
                }
            }

            else -> {
                val outer = caller
                val callData = data
                val logLevelInfo = LogLevel.Info
                val logger = outer.log
                val level = logger.level
                val callStartTag = TcNativeManager.TAG
                val sink = logger.sink
                val thisId = callData.uuid
                if (level.compareTo(logLevelInfo) <= 0) {
                    sink.write(logLevelInfo, callStartTag, "createIncomingConnection, call ID = $thisId")
                }

                try {
                    // Same steps as the outgoing branch, with addIncomingCall and its own error
                    // text.
                    outer.telecom.addIncomingCall(callData, outer.tcAccountMgr.phoneAccountHandle)
                    val connectionsMap = outer.pending
                    val newConnection = PendingConnection(callData, emitter)
                    val existingCallId = connectionsMap.items.put(thisId, newConnection)
                    if (existingCallId != null) {
                        connectionsMap.items.put(thisId, existingCallId)
                        throw RuntimeException("Try to overwrite existing element with id=" + thisId)
                    }
                    return
                } catch (error: SecurityException) {
                    val logLevelError = LogLevel.Error
                    if (logger.level.compareTo(logLevelError) <= 0) {
                        sink.write(logLevelError, callStartTag, ErrorFormatter.format(error, "Cannot add new incoming call in telecom subsystem", false))
                    }

                    emitter.onError(error)
                    return
                }
            }
        }
    }
}
