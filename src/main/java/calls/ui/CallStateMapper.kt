/*
 * Turns one call's RxJava emissions into list rows, (call, value) pairs or actions on the call,
 * with kind choosing the branch of the one-argument apply. The two-argument apply ignores kind and
 * builds the CallItem from the call's data and its picture value. Action branches return a
 * Completable, falling back to Completable.complete() when the state or attributes do not allow
 * the action.
 */
package calls.ui

import app.bitmap.EmptyCheckable
import app.call.CallData
import app.call2.CallAttributes
import app.call2.CallConnection as CallInterface2
import app.call2.CallState2
import app.selection.UserImageDataHeavy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class CallStateMapper(val call: CallInterface2, val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(any: Any, any2: Any): Any {
        val data = any as CallData
        val ready = any2 as EmptyCheckable
        // An unresolved contact's name moves into extra and name stays blank: unresolved data
        // named "Reception" gives name "" and extra "Reception". A resolved contact keeps its
        // name, and extras pass through.
        val loadByName = !data.isResolvedContact && data.name.isNotEmpty()
        return CallItem(
            callId = call.initialData.callId,
            number = data.number,
            name = if (loadByName) "" else data.name,
            extra = if (loadByName) data.name else data.extras,
            description = data.description,
            imageData = UserImageDataHeavy(ready, data.imageData.initials)
        )
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            1 -> {
                val state = o as CallState2
                Pair(call, state)
            }

            2 -> {
                val state = o as CallState2
                if (state == CallState2.RINGING) Optional.of(call) else Optional.empty()
            }

            3 -> {
                val it = o as Pair<CallState2, Boolean>
                // A holding or ringing call is activated only when the flag is false; every other
                // combination completes without acting.
                when (it.first) {
                    CallState2.HOLDING,
                    CallState2.RINGING ->
                        if (!it.second) call.activate() else Completable.complete()
                    else -> Completable.complete()
                }
            }

            4 -> {
                val attributes = o as CallAttributes
                Pair(call, attributes)
            }

            5 -> {
                val state = o as Int
                Pair(call, state)
            }

            6 -> {
                val it = o as Pair<CallState2, CallAttributes>
                when (it.first) {
                    // Toggles hold: an active call is held if canSetOnHold allows it, and a
                    // holding call is resumed if canRetrieve allows it.
                    CallState2.ACTIVE -> {
                        if (it.second.canSetOnHold)
                            call.hold()
                        else Completable.complete()
                    }
                    CallState2.HOLDING -> {
                        if (it.second.canRetrieve)
                            call.activate()
                        else Completable.complete()
                    }
                    else -> Completable.complete()
                }
            }

            else -> {
                val it = o as Pair<Boolean, CallAttributes>
                // first is taken as the current recording state, so recording is switched to its
                // opposite.
                if (it.second.canManageRecord) {
                    call.record(!it.first)
                } else Completable.complete()
            }
        }
    }

}
