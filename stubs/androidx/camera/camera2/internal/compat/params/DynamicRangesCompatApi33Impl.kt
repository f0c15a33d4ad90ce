package androidx.camera.camera2.internal.compat.params

import android.hardware.camera2.params.DynamicRangeProfiles

/**
 * Stand-in for CameraX's dynamic ranges from API 33 (androidx.camera.camera2.internal.compat.params
 * DynamicRangesCompatApi33Impl, served only from Google's repository): the camera's dynamic range
 * [profiles]; null when the camera reports none (standard range only).
 */
class DynamicRangesCompatApi33Impl(@JvmField val profiles: DynamicRangeProfiles?)
