package t

import androidx.camera.camera2.internal.compat.params.DynamicRangesCompatApi33Impl

import app.syronor.misc.MultiHandler

/**
 * The dynamic ranges of a camera that reports no profiles (or runs below API 33): standard
 * dynamic range only, one shared instance.
 */
object DynamicRangeDefaults {
    @JvmField
    val FALLBACK = MultiHandler(6, DynamicRangesCompatApi33Impl(null))
}
