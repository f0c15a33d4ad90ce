/*
 * Logs a recovering event, then hands the flag to the call's own listener if one is set.
 */
package app.telephony

import com.telvafen.vce.ICall

class RecoveringAction(
	val listener: VceCallListener,
	val call: ICall,
	val state: Boolean,
) : () -> Unit {
	override fun invoke() {
		listener.logEvent(call, "recovering")
		call.selfListener?.recovering(state)
	}
}
