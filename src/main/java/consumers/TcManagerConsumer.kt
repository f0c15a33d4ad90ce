package consumers

import telecom.TcManager
import io.reactivex.rxjava3.functions.Function

/**
 * Result steps of the telecom sink switch (CallPipelineMapper kind 3), by kind. Kind 10 gives the
 * sink that was applied.
 */
class TcManagerConsumer(private val kind: Int, private val tcManager: TcManager) : Function<Any, Any> {
    override fun apply(value: Any): Any = tcManager
}
