/*
 * Logs a failed request and forwards its codes to the call's listener; a null message becomes
 * empty text.
 */
package app.telephony

import com.telvafen.vce.ICall

class RequestFailedAction(
	val listener: VceCallListener,
	val call: ICall,
	val statusCode: Int,
	val reason: Int,
	val message: String?,
) : () -> Unit {
	override fun invoke() {
		listener.logEvent(call, "RequestFailed")
		call.selfListener?.RequestFailed(statusCode, reason, message ?: "")
	}
}
