package consumers

import telecom.SinkType

/**
 * Result steps of the telecom sink switch (CallPipelineMapper kind 3), by kind. Kind 10 gives the
 * sink that was applied.
 */
class TcManagerConsumer(private val kind: Int, private val tcManager: SinkType) : y7.j_2<Any, Any> {
    override fun apply_2(value: Any): Any = tcManager
}
