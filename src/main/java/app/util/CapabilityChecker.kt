package app.util

/** Tests bit flags in a capability or mode mask. */
object CapabilityChecker {
    /** True when every bit of [flag] is set in [value]. */
    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean = (value and flag) == flag

    @JvmStatic
    fun includes(value: Int, flag: Int): Boolean = hasFlag(value, flag)
}
