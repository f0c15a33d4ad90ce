package optionals

/**
 * Mappings applied inside a java.util.Optional, picked by kind: 9 reads the value as the
 * boss/secretary rule's on/off state (a Boolean), so the Optional stays typed for the launcher.
 */
class OptionalMapper(private val kind: Int) : java.util.function.Function<Any?, Any?> {

    override fun apply(value: Any?): Any? = when (kind) {
        9 -> value as Boolean
        else -> throw IllegalStateException("Unknown optional mapping $kind")
    }
}
