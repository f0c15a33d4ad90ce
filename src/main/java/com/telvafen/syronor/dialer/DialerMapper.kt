package com.telvafen.syronor.dialer

import app.reactive.completable.CompletableFrom
import app.notifications.NotificationSetupSupplier
import app.call2.CallConnection
import app.call2.DidRuleInfo
import app.call2.SessionSource
import mappers.MapFunction
import app.calls.CallRef
import refs.ContactRef
import java.util.Optional
import kotlin.jvm.internal.Lambda

/**
 * The mode picks the mapping; the companion holds one instance for each of modes 0 to 3.
 */
class DialerMapper(arity: Int, private val mode:Int) : Lambda<Any?>(arity), (Any?) -> Any?, io.reactivex.rxjava3.functions.Function<Any, Any> {
    companion object{
        val CALL_SETUP = DialerMapper(1, 0)
        val CONTACT_VALUE = DialerMapper(1, 1)
        val OPTIONAL_MAP = DialerMapper(1, 2)
        val CALL_REF = DialerMapper(1, 3)
    }
    // Maps a DidRuleInfo to its number, or to its name when the number is empty
    constructor(selector: OutboundRuleSelector) :this(1, 4)

    /**
     * CompositeCallback 21's form, built with the dialer's presenter: the pair of a call's
     * conference peer (an Optional) and a presenter event becomes the dialer's state, the held
     * call while a peer is there, else no call. The number given is the presenter's and picks
     * mode 5.
     */
    constructor(presenter: DialerPresenter, presenterMode: Int) : this(1, 5)

    override fun apply(t: Any): Any = invoke(t)!!

    override fun invoke(p1: Any?): Any? = when(mode){
        0->(p1 as SessionSource as CallConnection).run { CompletableFrom(1, NotificationSetupSupplier(8, this)) }
        1->{
            val raw = p1 as ContactRef
            raw.value
        }
        2->{
                (p1 as Optional<*>).map( MapFunction(6))
        }
        // Any value that is not a CallRef maps to null.
        3-> if (p1 is CallRef) p1 else null
        5 -> {
            val peer = ((p1 as Pair<*, *>).first as Optional<*>).orElse(null)
            if (peer != null) DialerHeldCall(peer) else DialerNoCall.INSTANCE
        }
        else->{
            val e = p1 as DidRuleInfo
            // For example, a rule with an empty number and name "Sales" maps to "Sales".
            if ((e.number).isNullOrEmpty()) e.name else e.number
        }
    }
}
