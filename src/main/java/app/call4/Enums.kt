package app.call4

/** Enum positions, as the mappers that switch on a library enum's constants read them. */
object Enums {
    /** [value]'s position among its enum's constants, counted from 0 in declaration order. */
    @JvmStatic
    fun ordinal(value: Enum<*>): Int = value.ordinal
}
