package bits

/** Bit tests on Int masks. */
object BitFlags {
    /** True when every bit of [flag] is set in [mask]. */
    @JvmStatic
    fun isSet(mask: Int, flag: Int): Boolean = mask and flag == flag
}
