/*
 * Receives call events from the engine and posts each one to the handler. This makes logging and
 * the call's own listener run on the handler's thread rather than the caller's. Plain events share
 * CallEventAction with a kind code from 0 to 11. Recovering and failed-request events get their
 * own action classes to carry extra data.
 */
package app.telephony

import android.os.Handler
import app.desktop.LogLevel
import app.vce.VceTag
import com.telvafen.syronor.Logger
import com.telvafen.vce.ICall
import com.telvafen.vce.ICallListener

class VceCallListener(
	val handler: Handler,
	val logger: Logger,
) : ICallListener {
	fun logEvent(call: ICall, event: String) {
		// Logs the other party's SIP number, or null when the call has no info.
		if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, tag, "event=$event, call=${call.callInfo?.otherSIPIDNumber}")
	}

	// Delivers the event on the handler's thread.
	fun post(action: () -> Unit) {
		handler.post(action)
	}

	/**
	 * These codes must match the when branches in CallEventAction; a mismatch would report the
	 * wrong event.
	 */
	override fun RemoteAttachedDataChanged(call: ICall) = post(CallEventAction(this, call, 0))
	override fun RequestFailed(call: ICall, statusCode: Int, reason: Int, message: String?) = post(RequestFailedAction(this, call, statusCode, reason, message))
	override fun dialing(call: ICall) = post(CallEventAction(this, call, 1))
	override fun ended(call: ICall) = post(CallEventAction(this, call, 2))
	override fun established(call: ICall) = post(CallEventAction(this, call, 3))
	override fun held(call: ICall) = post(CallEventAction(this, call, 4))
	override fun hold(call: ICall) = post(CallEventAction(this, call, 5))
	override fun recovering(call: ICall, recovering: Boolean) = post(RecoveringAction(this, call, recovering))
	override fun ringing(call: ICall) = post(CallEventAction(this, call, 6))
	override fun videoInStarted(call: ICall) = post(CallEventAction(this, call, 7))
	override fun videoInStopped(call: ICall) = post(CallEventAction(this, call, 8))
	override fun videoInWndSizeChanged(call: ICall) = post(CallEventAction(this, call, 9))
	override fun videoOutStarted(call: ICall) = post(CallEventAction(this, call, 10))
	override fun videoOutStopped(call: ICall) = post(CallEventAction(this, call, 11))

	companion object {
		val tag: String = "${VceTag.value}.VceCallListener"
	}
}
