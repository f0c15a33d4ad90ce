/*
 * Runs one call event on the listener's thread. It logs the event through the listener, then
 * forwards it to the call's own listener if one is set. kind picks the event, and VceCallListener
 * posts codes 0 to 11.
 */
package app.telephony

import com.telvafen.vce.ICall

class CallEventAction(
	val listener: VceCallListener,
	val call: ICall,
	val kind: Int,
) : () -> Unit {
	override fun invoke() {
		// Kind codes follow the order in which VceCallListener posts them; for example, kind 6
		// logs "ringing" and calls ringing().
		when (kind) {
			0 -> {
				listener.logEvent(call, "RemoteAttachedDataChanged")
				call.selfListener?.RemoteAttachedDataChanged()
			}
			1 -> {
				listener.logEvent(call, "dialing")
				call.selfListener?.dialing()
			}
			2 -> {
				listener.logEvent(call, "ended")
				call.selfListener?.ended()
			}
			3 -> {
				listener.logEvent(call, "established")
				call.selfListener?.established()
			}
			4 -> {
				listener.logEvent(call, "held")
				call.selfListener?.held()
			}
			5 -> {
				listener.logEvent(call, "hold")
				call.selfListener?.hold()
			}
			6 -> {
				listener.logEvent(call, "ringing")
				call.selfListener?.ringing()
			}
			7 -> {
				listener.logEvent(call, "video in started")
				call.selfListener?.videoInStarted()
			}
			8 -> {
				listener.logEvent(call, "video in stopped")
				call.selfListener?.videoInStopped()
			}
			9 -> {
				listener.logEvent(call, "video in wnd size changed")
				call.selfListener?.videoInWndSizeChanged()
			}
			10 -> {
				listener.logEvent(call, "video out started")
				call.selfListener?.videoOutStarted()
			}
			else -> {
				listener.logEvent(call, "video out stopped")
				call.selfListener?.videoOutStopped()
			}
		}
	}
}
