/*
 * Supplies the Rx mapping steps that CallManager chains, picking one by caseId. Each case casts
 * the incoming value and builds a new Observable or Completable from the manager's state. Case 0
 * switches the GSM notifier updates on or off, and case 1 builds per-call work for the IN_CALL
 * phase. Case 2 derives a distinct non-empty-calls flag, case 3 runs an action for a CallsStat,
 * and case 4 combines per-call video flags with the audio-route flag. Any other caseId waits on
 * the SIP engine state for a controller.
 */
package app.call2

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import app.tasks.CallbackDispatcher
import app.tasks.DispatchRunnable

import app.notifications.ActionSupplier
import app.notifications.NotificationSetupSupplier

import app.call.CallController
import app.call.SipCallManager

import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import app.source.CurrentValueSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty

import app.chain.ChainedLookup

import app.rx.RxSchedulers

import app.tuple.TupleFactory

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class CallMapper(
    private val controller: CallManager,
    private val caseId: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (caseId) {
            0 -> {
                // A false value maps to the GSM notifier updates, and true maps to ObservableEmpty.
                if (!(value as Boolean)) {
                    controller.gsmNotifier.updates
                } else {
                    ObservableEmpty.INSTANCE
                }
            }
            1 -> {
                val phase = value as CallPhase
                val manager = controller
                // Outside IN_CALL the result is always CompletableEmpty. Inside it, every call gets a
                // wrapper unless it is in override state ordinal 4.
                if (phase != CallPhase.IN_CALL) {
                    CompletableEmpty.INSTANCE
                } else {
                    val calls = manager.storage.getCalls()
                    val ws = ArrayList<Completable>()
                    val callsIterator = calls.iterator()
                    while (callsIterator.hasNext()) {
                        val call = callsIterator.next() as CallConnection
                        // Ordinals 3 and 5 get a CompletableFrom over NotificationSetupSupplier;
                        // every other ordinal except 4 gets a fromAction over DispatchRunnable.
                        val ordinal = call.overrideState.ordinal
                        val wrapper: Completable?
                        if (ordinal == 4) {
                            wrapper = null
                        } else if (ordinal == 3 || ordinal == 5) {
                            wrapper = CompletableFrom(1, NotificationSetupSupplier(8, call))
                        } else {
                            wrapper = Completable.fromAction(DispatchRunnable(22, call))
                        }
                        if (wrapper != null) {
                            ws.add(wrapper)
                        }
                    }
                    // merge subscribes to all wrappers at once and completes when each of them
                    // completes. An empty list, such as when every call is in ordinal 4, completes
                    // at once.
                    Completable.merge(ws)
                }
            }
            2 -> {
                value as Unit
                val stream = controller.callStateStream
                val mapped = stream.map(CallFunctions.NON_EMPTY_CALLS)
                // Repeats are dropped, so the values true, true, false reach downstream as true,
                // false.
                val distinct = mapped.distinctUntilChanged()
                distinct.takeUntil(CallFunctions.CALL_MONITOR_FLAG)
            }
            3 -> {
                val stat = value as CallsStat
                val target = controller.controller
                val supplier = ActionSupplier(stat, 25, target)
                CompletableFrom(1, supplier)
            }
            4 -> {
                val calls = value as List<*>
                // combineLatest over an empty list completes without emitting anything, so a lone
                // false is emitted instead.
                if (calls.isEmpty()) {
                    Observable.just(false)
                } else {
                    val ps = ArrayList<Observable<*>>(calls.size)
                    val callsIterator = calls.iterator()
                    while (callsIterator.hasNext()) {
                        ps.add((callsIterator.next() as CallConnection).callObservable())
                    }
                    // Each time any call's observable emits, CallFlagMapper(0) reports whether any
                    // of the latest values is an enabled VideoState. Nothing is emitted until
                    // every call has emitted at least once.
                    val muted = Observable.combineLatest(ps, CallFlagMapper(0))
                    val audioAttr = (controller.audioRouter as AudioRouter).states
                    val flag = audioAttr.map(CallFunctions.IS_DEFAULT_ATTR).distinctUntilChanged()
                    // Pairs the latest per-call flag with the latest audio-route flag, so a change
                    // in either one emits a new pair for BOTH_FLAGS_MATCH.
                    val provider = Observable.combineLatest(muted, flag, TupleFactory.PAIR_FACTORY_0 as io.reactivex.rxjava3.functions.BiFunction<Any, Boolean, Pair<Boolean, Boolean>>)
                    provider.map(CallFunctions.BOTH_FLAGS_MATCH)
                }
            }
            else -> {
                val callController = value as CallController
                val sipCallManager = controller.core as SipCallManager
                val flow = sipCallManager.observeEngineState()
                // The current engine state is fed, together with the dispatcher, into
                // ChainedLookup, and ignoreElement keeps only its completion or error.
                val scope = CurrentValueSingle(flow)
                val dispatcher = CallbackDispatcher(controller, 26, callController)
                val lookup = ChainedLookup(scope, dispatcher, 3)
                lookup.ignoreElement()
            }
        }
    }
}
