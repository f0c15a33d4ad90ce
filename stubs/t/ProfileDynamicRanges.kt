package t

import android.hardware.camera2.params.DynamicRangeProfiles

/**
 * Stand-in for CameraX's dynamic ranges from API 33 (androidx.camera.camera2.internal.compat.params
 * DynamicRangesCompatApi33Impl, served only from Google's repository) under the name the code gives
 * it: the camera's dynamic range [profiles]; null when the camera reports none (standard range only).
 */
class ProfileDynamicRanges(@JvmField val profiles: DynamicRangeProfiles?)
