package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Function

/**
 * The dialer's one-value steps under the names its streams use them by: the audio route dialog's
 * outputs (AudioRouteDialogViewModel) read from the permission flag and the dialog state.
 */
object DialerFunctions {

    /** Whether the Bluetooth connect permission is granted (the permission stream's own flag). */
    @JvmField
    val permissionFlag: Function<Any, Any> = Function { it as Boolean }

    /** Whether the route the user picked is reached (or can't be), so the dialog may close. */
    @JvmField
    val routeSettledFlag: Function<Any, Any> = Function { (it as AudioRouteDialogState).closeDialog }

    /** The rows of the audio route dialog. */
    @JvmField
    val routeItemsList: Function<Any, Any> = Function { (it as AudioRouteDialogState).items.toList() }

    /** The no-calls keypad's call flag from the (has calls, has calls) pair it is combined into. */
    @JvmField
    val callStateMapper: Function<Any, Any> = Function { (it as Pair<*, *>).first as Boolean }

    /** Each call's latest state by call, from the (call, state) pairs of all calls (IdPredicateFunction kind 8). */
    @JvmField
    val RESULT_MAPPER: Function<Any, Any> = Function { (it as List<*>).filterIsInstance<Pair<*, *>>().toMap() }
}
