/*
 * Each instance is one of the companion's preset values, and its kind number picks a branch in
 * apply when the instance is used as an Rx map function, or in test when it is used as a filter
 * predicate. The same object implements both interfaces, so the caller picks the role by where it
 * passes the instance, and the kind picks which cast and transformation run. Several kinds turn an
 * Optional current call into a per-call Observable or Maybe. Kind 22 builds a ChainedCompletable
 * from a call's two state streams. The companion's last fields are aliases of earlier instances,
 * not new kinds.
 */
package com.telvafen.syronor.dialer

import app.pairs.PairCombiner
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Maybe
import callflow.CallSteps
import app.call2.CallConnection as Call
import app.call2.CallAttributes
import app.call2.CallState2 as CallState
import app.call2.CallConnection as SipCall
import app.desktop.DialpadDigit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.tasks.KeypadState
import java.util.Optional

// Shared Rx mappers and filters for call streams; the behaviour is chosen by [kind].
class CallStateFunctions(val kind: Int) : Function<Any, Any>, Predicate<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): Any {
        when (kind) {
            0 -> { return (item as DialerValues).secondary }
            1 -> { return (item as DialerValues).primary }
            2 -> { return !(item as Boolean) }
            3 -> { return (item as List<*>).isNotEmpty() }
            4 -> { return CallWrapper(item as Call) }
            5 -> { return CallListState(item as List<Call>) }
            // The second element is a fixed true flag, whatever the call's state.
            6 -> { return Pair(item as SipCall, true) }
            // sortedWith returns a new list ordered by CallOrdering(0), and the incoming list is
            // left as it was.
            7 -> { return (item as List<Call>).sortedWith(CallOrdering(0)) }
            8 -> { return (item as List<*>).isNotEmpty() }
            12 -> {
                // Only the Optional half of the pair is kept, and the first element is discarded.
                val (_, second) = item as Pair<*, Optional<*>>
                return second
            }
            13 -> { return (item as KeypadState).action }
            14 -> { return (item as DialpadDigit).code.toInt() }
            15 -> {
                val attCall = item as Optional<Call>
                val call = attCall.orElse(null)
                // With a call present, each of its updates is mapped through CallMappers(1,
                // attCall). With no call, a single Optional.empty() is emitted, so downstream
                // still receives one value.
                val mapped = (call as SipCall?)?.updates?.map(CallMappers(1, attCall))
                return mapped ?: Observable.just(Optional.empty<Any>())
            }
            18 -> {
                val checkResults = item as List<Pair<Call, Boolean>>
                // Picks the first call whose check flag is true. For example,
                // [(a,false),(b,true),(c,true)] gives Optional(b), while an empty or all-false
                // list gives Optional.empty().
                return Optional.ofNullable(checkResults.firstOrNull { it.second }?.first)
            }
            19 -> { return (item as Optional<*>).isPresent }
            22 -> {
                val call = item as Call
                val sipCall = call as SipCall
                val source1 = sipCall.stateSource
                // combineLatest emits only after stateSource and states() have each emitted at
                // least once. firstOrError takes that first combined pair, or errors if the stream
                // completes without one.
                val observable = Observable.combineLatest(source1, sipCall.states(), PairCombiner.INSTANCE)
                return ChainedCompletable(observable.firstOrError(), 6, CallSteps(call, 3))
            }
            23 -> {
                val optional = item as Optional<*>
                // A present value becomes a Maybe that emits once, and an empty Optional becomes a
                // Maybe that completes with no value.
                return if (optional.isPresent) Maybe.just(optional.get()) else Maybe.empty()
            }
            24 -> { return Optional.of(item as CallAttributes) }
            25 -> {
                val optional = item as Optional<Call>
                val call = optional.orElse(null)
                // Each attributes emission is wrapped into Optional.of by WRAP_ATTRIBUTES (kind
                // 24). When there is no call, the result is a single Optional.empty().
                val mapped = (call as SipCall?)?.attributes?.map(WRAP_ATTRIBUTES)
                return mapped ?: Observable.just(Optional.empty<Any>())
            }
            26 -> {
                val call = (item as Optional<Call>).orElse(null)
                // Both a missing call and a missing id give an empty string, so this branch never
                // returns null.
                return (call as SipCall?)?.info?.callId ?: ""
            }
            // Removes the first element: [a,b,c] becomes [b,c], and an empty or one-item list
            // becomes empty.
            27 -> { return (item as List<*>).drop(1) }

            else -> return item as CallState == CallState.RINGING
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(item: Any): Boolean {
        when (kind) {
            9 -> {
                val (first, second) = item as Pair<Boolean?, Boolean>
                // Passes when the second flag is true or the first is still null. For example,
                // (null,false) passes and (false,false) is dropped.
                return second || first == null
            }
            10 -> { return item as Boolean }
            11 -> {
                // Passes only when a current call exists and its id differs from the previous one.
                // A missing previous call or id counts as an empty string, so with no previous
                // call a current id "x" passes, while equal ids on both sides are dropped.
                val (current, prev) = item as Pair<Optional<Call>, Optional<Call>>
                if (current.isPresent) {
                    val currentId = (current.orElse(null) as SipCall?)?.info?.callId
                    val prevId = (prev.orElse(null) as SipCall?)?.info?.callId ?: ""
                    if (currentId != prevId) {
                        return true
                    }
                }
                return false
            }
            16 -> {
                val state = item as CallState
                // Both the connected and the ended state pass, and every other state is dropped.
                return state == CallState.DISCONNECTED || state == CallState.ACTIVE
            }
            17 -> { return item as Boolean }
            20 -> { return item as Boolean }
            else -> return item as CallState == CallState.ACTIVE
        }
    }

    /**
     * The instances hold no state beyond kind, so they can be shared. Kinds 3 and 8 run the same
     * non-empty check, and kinds 10, 17 and 20 each pass a Boolean through unchanged.
     */
    companion object {
        @JvmField val SECONDARY = CallStateFunctions(0)
        @JvmField val PRIMARY = CallStateFunctions(1)
        @JvmField val NOT = CallStateFunctions(2)
        @JvmField val IS_NOT_EMPTY = CallStateFunctions(3)
        @JvmField val WRAP_CALL = CallStateFunctions(4)
        @JvmField val WRAP_CALL_LIST = CallStateFunctions(5)
        @JvmField val PAIR_WITH_TRUE = CallStateFunctions(6)
        @JvmField val SORT_CALLS = CallStateFunctions(7)
        @JvmField val HAS_CALLS = CallStateFunctions(8)
        @JvmField val SET_OR_UNKNOWN = CallStateFunctions(9)
        @JvmField val IS_TRUE = CallStateFunctions(10)
        @JvmField val CALL_CHANGED = CallStateFunctions(11)
        @JvmField val SECOND_OPTIONAL = CallStateFunctions(12)
        @JvmField val KEYPAD_ACTION = CallStateFunctions(13)
        @JvmField val DIGIT_CODE = CallStateFunctions(14)
        @JvmField val CALL_UPDATES = CallStateFunctions(15)
        @JvmField val IS_DISCONNECTED_OR_ACTIVE = CallStateFunctions(16)
        @JvmField val ONLY_TRUE = CallStateFunctions(17)
        @JvmField val FIRST_CHECKED_CALL = CallStateFunctions(18)
        @JvmField val IS_PRESENT = CallStateFunctions(19)
        @JvmField val WHEN_TRUE = CallStateFunctions(20)
        @JvmField val IS_ACTIVE = CallStateFunctions(21)
        @JvmField val CALL_STEP = CallStateFunctions(22)
        @JvmField val FROM_OPTIONAL = CallStateFunctions(23)
        @JvmField val WRAP_ATTRIBUTES = CallStateFunctions(24)
        @JvmField val CALL_ATTRIBUTES = CallStateFunctions(25)
        @JvmField val CALL_ID = CallStateFunctions(26)
        @JvmField val SHORTEN_LIST = CallStateFunctions(27)
        @JvmField val IS_RINGING = CallStateFunctions(28)

        // The current-call view model's names for four of the kinds above.
        @JvmField val mergeCallLists = SORT_CALLS
        @JvmField val wrapCallInfo = WRAP_CALL
        @JvmField val wrapList = WRAP_CALL_LIST
        @JvmField val withTrueFlag = PAIR_WITH_TRUE
        // The conference step's filter: passes a true result.
        @JvmField val booleanPassthrough = IS_TRUE

        // The dialer presenter's names: the current call's attributes, the current call as a
        // Maybe, and the current call's id.
        @JvmField val mapObservable = CALL_ATTRIBUTES
        @JvmField val mapPresence = FROM_OPTIONAL
        @JvmField val callDisplayName = CALL_ID
    }
}
