package collections

/** Java callers' form of joinToString with its defaults (a null part takes the default). */
object IterableHelpers {
    /** [defaultsMask] marks the parts left at their defaults, as the callers pass it; nulls are defaults too. */
    @JvmStatic
    fun joinToString(
        items: Iterable<*>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        defaultsMask: Int
    ): String = items.joinToString(separator ?: ", ", prefix ?: "", postfix ?: "", transform = transform)
}
