package t

import app.syronor.misc.MultiHandler

/**
 * The dynamic ranges of a camera that reports no dynamic range profiles (below API 33, or none
 * given): standard range only. MultiHandler.fromCharacteristics returns it then.
 */
object DynamicRangeDefaults {
    @JvmField
    val FALLBACK = MultiHandler(6, ProfileDynamicRanges(null))
}
