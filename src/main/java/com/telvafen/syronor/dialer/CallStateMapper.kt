/*
 * Mapping function: kind 0 filters an array to connections and maps each through a chained
 * selector into a list; other kinds turn the optional current call into a stream of whether it is
 * active, or one false when absent.
 */
package com.telvafen.syronor.dialer

import functions.ChainedFunction
import io.reactivex.rxjava3.core.Observable
import app.call2.CallConnection
import app.call2.SessionSource
import java.util.Optional

class CallStateMapper(val kind: Int) : y7.j_2<Any, Any> {

    override fun apply_2(t: Any?): Any = when (kind) {
        0 -> {
            val connections = (t as Array<Any>).asSequence().filter(CallListFunctions.connectionFilter)
            val selector = ChainedFunction(3, ChainedFunction(4, CallListSelector(1)))
            connections.map(selector).toList()
        }
        else -> {
            val n = (t as Optional<*>).orElse(null) as SessionSource?
            (n as CallConnection?)?.activeCallEvents?.map(CallStateFunctions.isActiveState)
                ?: Observable.just(false)
        }
    }

    companion object {
        /**
         * Exposed as a static field; this shared instance uses kind 1.
         */
        @JvmField
        val INSTANCE = CallStateMapper(1)
    }
}
