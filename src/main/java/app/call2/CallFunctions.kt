package app.call2

import app.callflow.dateTimeToZoned
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import telecom.TcConnection
import io.reactivex.rxjava3.functions.Predicate

/** Small fixed steps that the call streams of this package share. */
object CallFunctions {
    /**
     * The audio state of the telecom connection an Optional holds (its active and available
     * routes), or the empty state while there is none. The Optional may hold the current call
     * (CurrentCallViewModel puts it in the audio router's store): then it is the telecom connection
     * of the call's container, once the call has one.
     */
    @JvmField
    val CALL_OPT_MONITORING: Function<Any, ObservableSource<telecom.AudioState>> = Function { value ->
        when (val held = (value as Optional<*>).orElse(null)) {
            is CallConnection -> held.callSubject.switchMap { container ->
                CALL_OPT_MONITORING.apply(container.map { (it as app.call.CallContainer).tcConnection })
            }
            else -> (held as TcConnection?)?.observeAudioState()?.ofType(telecom.AudioState::class.java)
                ?: Observable.just(telecom.AudioState.EMPTY)
        }
    }

    /** Whether two calls' states have both calls active at once. */
    @JvmField
    val combineStates = io.reactivex.rxjava3.functions.BiFunction<CallState2, CallState2, Boolean> { first, second ->
        first == CallState2.ACTIVE && second == CallState2.ACTIVE
    }

    /** The caller's data (CallData) among a core call's events. */
    @JvmField
    val toCallData = Function<app.call.CallController, Observable<app.call.CallData>> { it.events.ofType(app.call.CallData::class.java) }

    /** Keeps only known server infos of a call (a present Optional). */
    @JvmField
    val toReplaceInfo = Predicate<Optional<*>> { it.isPresent }

    /** Whether a call list holds any call. */
    @JvmField
    val NON_EMPTY_CALLS = Function<List<*>, Boolean> { it.isNotEmpty() }

    /** Ends a "there are calls" stream once the calls are gone (its last item is that false). */
    @JvmField
    val CALL_MONITOR_FLAG = Predicate<Boolean> { !it }

    /** Drops the selected rule, leaving only the fact that a selection happened. */
    @JvmField
    val UNIT_RESULT = Function<Any, Unit> { }

    /** Whether the audio plays on the earpiece, the only route where the proximity sensor helps. */
    @JvmField
    val IS_DEFAULT_ATTR = Function<telecom.AudioState, Boolean> { it.activeDevice == telecom.EarpieceRoute }

    /** (any call has video, audio on the earpiece): the proximity sensor is allowed only without video on the earpiece. */
    /** Whether the extension's quality monitoring is still allowed: its expiry lies ahead of now. */
    @JvmField
    val MONITOR_NOT_EXPIRED = Function<com.telvafen.myphone.proto.MyExtensionInfo, Boolean> { myInfo ->
        val expiration = myInfo.monitorExpiration
        expiration.dateTimeToZoned().isAfter(java.time.ZonedDateTime.now())
    }

    @JvmField
    val BOTH_FLAGS_MATCH = Function<Pair<Boolean, Boolean>, Boolean> { (video, earpiece) -> !video && earpiece }

    /** Whether the server lets the user pick the outbound caller ID (the outbound rules list shows then). */
    @JvmField
    val SYSTEM_PARAM_FLAG = Function<Any, Boolean> { (it as com.telvafen.myphone.proto.ResponseSystemParameters).enableSelectorCallerId }

    /** A failed caller-ID selection was logged already; the selection stream goes on (onErrorComplete). */
    @JvmField
    val ERROR_FILTER = Predicate<Throwable> { true }
}

