/*
 * Writes Debug lines for cancelPickupCall. Kind 0 writes at subscription, and any other kind
 * writes on success with the Boolean result; callDirection holds the replaces value.
 */
package app.telephony

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

class CancelPickupLogger(
	val manager: RawRequestManager,
	val callDirection: String,
	val kind: Int,
) : Consumer<Any> {
	override fun accept(value: Any) {
		val logger = manager.logger
		when (kind) {
			0 -> {
				if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, RawRequestManager.tag, "cancelPickupCall - $callDirection")
			}
			else -> {
				// Only the success path passes a Boolean here.
				val result = value as Boolean
				if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, RawRequestManager.tag, "cancelPickupCall - done, result=$result, replaces=$callDirection")
			}
		}
	}
}
