/*
 * Handles a Telecom connection failure by logging it under the source listener's tag and then
 * disconnecting the call container with an INTERNAL reason.
 */
package app.call

import app.desktop.LogLevel
import app.shared.formatErrorMessage

internal class TelecomErrorHandler(
    private val owner: CallContainer,
    private val source: CallListener,
    private val idea: Int,
) : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        val message = { msg: String ->
            owner.logger.log(level = LogLevel.Error, tag = source.TAG) {
                formatErrorMessage(err, msg, false)
            }
        }
        // Only 0 means activation; any other idea value is reported as a hold failure, although
        // both branches disconnect the same way.
        val isActivateFailure = idea == 0

        if (isActivateFailure) {
            message(
                "Failed to activate Telecom connection for an established call, aborting",
            )
            owner.setDisconnected(cause = DisconnectReason.INTERNAL)
        } else {
            message(
                "Failed to hold Telecom connection for an established call, aborting",
            )
            owner.setDisconnected(cause = DisconnectReason.INTERNAL)
        }
    }
}
