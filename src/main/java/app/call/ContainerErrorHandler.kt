package app.call

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * A Consumer for pipeline errors that destroys the container for callData's uuid. Kind 0 logs the
 * whole Throwable at Error level. Every other kind logs only its message at Debug level.
 */
internal class ContainerErrorHandler(private val engine: SipCallManager, private val callData: CallData, private val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                if (engine.logger.level <= LogLevel.Error)
                    // The cast to Throwable happens only when Error logging is on, so with logging
                    // off, any value is accepted.
                    engine.logger.writer.write(LogLevel.Error, SipCallManager.TAG, formatErrorMessage(t as Throwable, "destroy container on error, id=" + callData.uuid, true))

                engine.destroyContainer(callData.uuid)
            }

            else -> {
                val error = t as Throwable
                if (engine.logger.level <= LogLevel.Debug)
                    engine.logger.writer.write(LogLevel.Debug, SipCallManager.TAG, "destroy sip call container on error - ${error.message}, id=${callData.uuid}")

                // The container is destroyed whatever the log level, right after the log line.
                engine.destroyContainer(callData.uuid)
            }
        }
    }
}
