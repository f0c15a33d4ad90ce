/*
 * Maps the optional current call to a deferred action. Every kind first requires a present call,
 * then reads its recovery state once and hands it to a consumer that emits the matching dialer
 * request. Kinds 0 and 2, and any other kind, delegate to CallActionConsumer with kinds 0, 1 and 2
 * respectively. Kind 1 instead waits for both recovery state and active call events and passes the
 * pair to CallStateConsumer.
 */
package com.telvafen.syronor.dialer

import app.pairs.PairCombiner
import consumers.CallStateConsumer
import io.reactivex.rxjava3.core.Observable
import app.call2.CallConnection
import app.call2.SessionSource
import java.util.Optional

class CallActionMapper(
        val dialer: DialerPresenter,
        val phone: String,
        val name: String,
        val kind: Int
    ) : y7.j_2<Any, Any> {

    /**
     * Defaults to kind 1; note phone comes before dialer here, unlike the primary constructor.
     */
    constructor(phone: String, dialer: DialerPresenter, name: String) : this(dialer, phone, name, 1)

    override fun apply_2(t: Any?): Any {
        return when (kind) {
            0 -> {
                // An empty Optional makes error throw IllegalStateException; a present value that
                // is not a CallConnection fails the cast.
                val c = (t as Optional<*>).orElse(null) as SessionSource? ?: error("Current call is missing")
                val recovering = (c as CallConnection).recoveringStream().firstOrError()

                val init = CallActionConsumer(dialer, phone, name, 0)
                D7.f_2(5, I7.d_2(recovering, init, 3))
            }
            1 -> {
                val c = (t as Optional<*>).orElse(null) as SessionSource? ?: error("Current call is missing")
                val connection = c as CallConnection
                val recovering = connection.recoveringStream()
                val events = connection.activeCallEvents
                // combineLatest emits only after both streams have emitted at least once, and
                // firstOrError keeps just that first pair.
                val combined = Observable.combineLatest(recovering, events, PairCombiner.INSTANCE)

                val init = CallStateConsumer(c, phone, dialer, name)
                D7.f_2(5, I7.d_2(combined.firstOrError(), init, 3))
            }
            2 -> {
                val c = (t as Optional<*>).orElse(null) as SessionSource? ?: error("Current call is missing")
                val recovering = (c as CallConnection).recoveringStream().firstOrError()

                // Mapper kind 2 maps to consumer kind 1, so it sends InitAttConference.
                val init = CallActionConsumer(dialer, phone, name, 1)
                D7.f_2(5, I7.d_2(recovering, init, 3))
            }
            else -> {
                val c = (t as Optional<*>).orElse(null) as SessionSource? ?: error("Current call is missing")
                val recovering = (c as CallConnection).recoveringStream().firstOrError()

                val init = CallActionConsumer(dialer, phone, name, 2)
                D7.f_2(5, I7.d_2(recovering, init, 3))
            }
        }
    }
}
