/*
 * Maps Rx values by caseId. Case 0 reduces a combineLatest array of VideoState values to whether
 * any of them is enabled. Every other caseId turns an Optional call container into its state
 * stream mapped by HAS_TRANSFER, or into a single empty Optional when none is present. INSTANCE is
 * a shared mapper for case 1.
 */
package app.call2

import app.call.VideoState
import app.call.CallContainer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

class CallFlagMapper(private val caseId: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (caseId) {
            0 -> {
                // combineLatest hands over its latest values as an Object array, and each element
                // must be a VideoState or the cast throws.
                val values = value as Array<*>
                val items = values.asList()
                val states = ArrayList<VideoState>(items.size)
                val itemsIterator = items.iterator()
                while (itemsIterator.hasNext()) {
                    states.add(itemsIterator.next() as VideoState)
                }
                var anyEnabled = false
                // An empty array gives false. The scan stops at the first enabled state, so
                // [disabled, enabled, disabled] returns true after two checks.
                if (!states.isEmpty()) {
                    val iterator = states.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().enabled) {
                            anyEnabled = true
                            break
                        }
                    }
                }
                anyEnabled
            }
            else -> {
                val optional = value as Optional<*>
                if (optional.isPresent) {
                    val container = optional.get() as CallContainer
                    container.stateSubject.map(CallPipelineFunction.HAS_TRANSFER)
                } else {
                    Observable.just(Optional.empty<Any>())
                }
            }
        }
    }

    companion object {
        val INSTANCE = CallFlagMapper(1)
    }
}
