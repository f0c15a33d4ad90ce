/*
 * A function object whose kind picks its job. Kind 0 logs the Throwable it gets as an error about
 * the tc manager subscription ending. Any other kind treats the value as a call id and marks that
 * call's container disconnected with TERMINATE. An unknown id is ignored.
 */
package app.call

import app.desktop.LogLevel
import app.shared.formatErrorMessage

internal class CallEventHandler(private val engine: SipCallManager, private val kind: Int) : (Any) -> Unit {
    override fun invoke(t: Any) {
        when (kind) {
            0 -> {
                val error = t as Throwable
                if (engine.logger.level <= LogLevel.Error)
                    engine.logger.writer.write(LogLevel.Error, SipCallManager.TAG,
                            formatErrorMessage(error, "tc manager subscription unexpectedly finished", true))
            }

            1 -> {
                val callId = t as String
                engine.callContainers.findContainer(callId)?.setDisconnected(DisconnectReason.TERMINATE);
            }

            else -> {
                val callId = t as String
                engine.callContainers.findContainer(callId)?.setDisconnected(DisconnectReason.TERMINATE);
            }
        }
    }
}
