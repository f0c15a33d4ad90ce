/*
 * Maps each incoming value to an Observable for the video screen, with caseIndex choosing one of
 * three mappings. Case 0 turns a trigger into a show-then-hide stream for the controls unless the
 * fragment has them pinned. The other cases cast the input to a call and combine it with that
 * call's video or state updates and the fragment's sink state streams.
 */
package app.desktop

import app.call2.CallConnection as Call
import app.call2.CallConnection as CallSession

import com.telvafen.syronor.VideoFragment

import O7.Combiners

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.functions.Function

import reactive.android.MainThread

class CallObservableMapper(val fragment: VideoFragment, val caseIndex: Int) : Function<Any, Any> {

	override fun apply(param1: Any): Any {
		return when (caseIndex) {
			0 -> {
				if (fragment.controlsPinned) {
					// Pinned controls yield a single false and start no timer.
					Observable.just(false)
				} else {
					// Show now, then hide again after eight seconds.
					val hideLater = Observable.timer(8L, TimeUnit.SECONDS, MainThread.scheduler()).map(VideoFunctions.hideControls)
					Observable.concat(Observable.just(true), hideLater)
				}
			}
			1 -> {
				val call = param1 as Call
				val current = Observable.just(call)
				val states = (call as CallSession).videoStates()
				// combineLatest emits only after both the remote and the local sink state have
				// emitted at least once.
				val sinks = Observable.combineLatest(fragment.remoteSinkState, fragment.localSinkState, Combiners.TWO_SOURCES)
				Observable.combineLatest(current, states, sinks, Combiners.THREE_SOURCES)
			}
			else -> {
				val call = param1 as Call
				val current = Observable.just(call)
				val states = (call as CallSession).stateUpdates()
				// Only local sink values that VideoFunctions.sinkActive accepts reach the
				// combination, so nothing is emitted until one passes.
				Observable.combineLatest(current, states, fragment.localSinkState.filter(VideoFunctions.sinkActive), Combiners.THREE_SOURCES)
			}
		}
	}
}
