package app.mappers

import app.forwarding2.AvailabilityStatus
import com.telvafen.myphone.proto.ForwardingProfile

/**
 * Maps the value inside an Optional, picked by kind: 5 turns a forwarding profile into the
 * availability status its name stands for (null, so an empty Optional, when the name is no known
 * status), the Optional<AvailabilityStatus> the status icon step reads (ConferenceFunctions kind 16).
 */
class Mapper(val kind: Int) : java.util.function.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        5 -> AvailabilityStatus.STATE_MAPPER.findStateIgnoreCase((t as ForwardingProfile).name)
        else -> throw IllegalArgumentException("no mapping of kind $kind")
    }
}
