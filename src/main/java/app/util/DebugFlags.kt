package app.util

/**
 * Whether the screens' debug lines are built at all. The logger's level still decides what is
 * written, so the lines are let through here and filtered there.
 */
object DebugFlags {
    @JvmField
    val enabled: Boolean = true

    /** The older screens read the same flag under this name. */
    @JvmField
    val DBG: Boolean = enabled
}
