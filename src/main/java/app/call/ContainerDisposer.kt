package app.call

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/**
 * An Action run on disposal that destroys the container for callData's uuid through
 * engine.destroyContainer. Kind 0 and all other kinds do the same thing and differ only in the
 * wording of the debug log line.
 */
internal class ContainerDisposer(private val engine: SipCallManager, private val callData: CallData, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                if (engine.logger.level <= LogLevel.Debug)
                    engine.logger.writer.write(LogLevel.Debug, SipCallManager.TAG, "destroy container on dispose, id=" + callData.uuid)

                // The uuid is the same key CallContainers uses to store the container.
                engine.destroyContainer(callData.uuid)
            }

            else -> {
                if (engine.logger.level <= LogLevel.Debug)
                    engine.logger.writer.write(LogLevel.Debug, SipCallManager.TAG, "destroy sip call container on dispose, id=" + callData.uuid)

                engine.destroyContainer(callData.uuid)
            }
        }
    }
}
