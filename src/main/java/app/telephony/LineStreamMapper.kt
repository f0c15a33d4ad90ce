/*
 * Holds small stream functions over the current line, one per kind, shared through companion
 * constants. Most take an Optional line and return an Observable, with a fallback when the line is
 * absent. Kind 2 converts a TunnelState to TunnelInfo, and test reads a Boolean as itself for use
 * in filters.
 */
package app.telephony

import app.tunnel.TunnelInfo
import com.telvafen.vce.TunnelState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LineStreamMapper(
	val kind: Int,
) : Predicate<Any>, Function<Any, Any> {
	override fun apply(value: Any): Any {
		when (kind) {
			1 -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				return if (line == null) {
					// With no line, this stream never emits, so nothing downstream fires.
					Observable.never<Any>()
				} else {
					(line as VceLine).connectedSubject
						.distinctUntilChanged()
						.filter(IS_TRUE)
						.map(LineMapper(line, 0))
				}
			}
			2 -> {
				val state = value as TunnelState
				return TunnelInfo(state.connected, state.secured, state.mediaMode)
			}
			3 -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				var observable: Observable<*>? = null
				if (line != null) {
					val vceLine = line as VceLine
					val tunnelState = vceLine.line.tunnelState
					// The current tunnel state is emitted first, so subscribers get a value before
					// any change arrives.
					observable = vceLine.tunnelStates.startWithItem(tunnelState).map(TO_TUNNEL_INFO)
				}
				return observable ?: Observable.just(TunnelInfo.EMPTY)
			}
			4 -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				return line?.let { (it as VceLine).incomingCalls } ?: Observable.empty<Any>()
			}
			// Kinds 5 and 6 report false when there is no line, while kind 4 completes empty.
			5 -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				return if (line != null) {
					(line as VceLine).registeredSubject.distinctUntilChanged()
				} else {
					Observable.just(false)
				}
			}
			else -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				return line?.let { (it as VceLine).counter.counterStream } ?: Observable.just(false)
			}
		}
	}

	override fun test(value: Any): Boolean = value as Boolean

	companion object {
		@JvmField
		val IS_TRUE = LineStreamMapper(0)

		@JvmField
		val CONNECTED_LINE = LineStreamMapper(1)

		@JvmField
		val TO_TUNNEL_INFO = LineStreamMapper(2)

		@JvmField
		val TUNNEL_INFO = LineStreamMapper(3)

		@JvmField
		val LINE_UPDATES = LineStreamMapper(4)

		@JvmField
		val LINE_REGISTERED = LineStreamMapper(5)

		@JvmField
		val LINE_COUNTER = LineStreamMapper(6)
	}
}
