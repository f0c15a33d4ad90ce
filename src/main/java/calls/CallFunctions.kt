package calls

import app.callflow.CallFlowAction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Functions over a call's flow actions (telecom.CallActions). */
object CallFunctions {

    /** A flow action that does nothing: what an empty choice stands for. */
    @JvmField
    val NO_ACTION = CallFlowAction { _, _ -> }

    /** The chosen flow action of a state (an Optional), or [NO_ACTION] when none is chosen. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val SELECTOR = Function<Any, Any> { (it as Optional<Any>).orElse(NO_ACTION) }
}
