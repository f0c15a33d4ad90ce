package extensions

/** Bit tests on the masks that the server sends (capability masks and the like). */
object Flags {
    /** True when any bit of [flag] is set in [mask]; a zero flag is never set. */
    @JvmStatic
    fun isSet(mask: Int, flag: Int): Boolean = (mask and flag) != 0
}
