/*
 * Serves the cancelPickupCall chain in RawRequestManager in one of two roles picked by kind: 0
 * logs the error, and any other kind counts a new pending request on the manager's counter.
 */
package app.telephony

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeoutException

class CancelPickupErrorHandler(
	val manager: RawRequestManager,
	val kind: Int,
) : Consumer<Any> {
	override fun accept(value: Any) {
		when (kind) {
			0 -> {
				val e = value as Throwable
				val logger = manager.logger
				// A timeout is logged at Debug; any other error is logged at Error with a
				// formatted message.
				if (e is TimeoutException) {
					if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, RawRequestManager.tag, "cancelPickupCall stopped by timeout")
				} else {
					if (logger.level <= LogLevel.Error) logger.writer.write(LogLevel.Error, RawRequestManager.tag, formatErrorMessage(e, "cancelPickupCall failed", false))
				}
			}
			// On subscribe: counts the pending request.
			else -> manager.counter.increment(null)
		}
	}
}
