package app.mappers

import com.telvafen.myphone.proto.ForwardingProfile

/**
 * Maps the value inside an Optional, picked by kind: 5 turns a present forwarding profile into its
 * name, which the status lookups read (AvailabilityStatus.findStateIgnoreCase, as ContactMappers
 * kind 1 does); ConferenceFunctions kind 16 maps the profile in force this way.
 */
class Mapper(val kind: Int) : java.util.function.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        5 -> (t as ForwardingProfile).name
        else -> throw IllegalArgumentException("no mapping of kind $kind")
    }
}
