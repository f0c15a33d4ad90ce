package com.telvafen.syronor.dialer

import app.call2.CallConnection
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.Optional

/** The dialer's shared stream functions. */
object DialerLambdas {

    /**
     * The keypad's Cancel on the current call (keypad opened to add a call or transfer): goes back
     * to that call, retrieving it from hold.
     */
    @JvmField
    val CALL_STATE_FILTER: Function<Any, CompletableSource> = Function { call -> (call as CallConnection).activate() }

    /** The start-conference screen's typed number (its raw input): only a non-blank one is looked up. */
    @JvmField
    val rawInputSelector: Predicate<String> = Predicate { it.isNotBlank() }

    /** A failed hold toggle ends quietly (ToggleErrorHandler has logged it). */
    @JvmField
    val holdToggleResult: Predicate<Throwable> = Predicate { true }

    /** The dialer's events that tell how a conference request went: (request, error or null). */
    @JvmField
    val dialerEventSelector: Predicate<Any> = Predicate { it is Pair<*, *> && it.first is ConferenceRequest }

    /** Whether there is a current call, for each current-call value (an Optional). */
    @JvmField
    val currentCallSelector: Function<Any, ObservableSource<Boolean>> =
        Function { Observable.just((it as Optional<*>).isPresent) }

    /** Only a present current call counts (the start-conference screen then shows its error). */
    @JvmField
    val currentCallResult: Predicate<Any> = Predicate { it as Boolean }
}
