package quirks

import android.os.Build
import android.util.Size

/**
 * Stand-in for CameraX's repeating-stream size quirk
 * (androidx.camera.camera2.internal.compat.workaround.MeteringRepeatingStreamSize with its
 * RepeatingStreamConstraintForVideoRecordingQuirk, not served here): on the device the quirk
 * names, the metering stream must not be smaller than [MINIMUM_SIZE].
 */
class RepeatingSizeFilter {
    /** Non-null when the device has the quirk. */
    @JvmField
    val quirk: Any? = if ("Huawei".equals(Build.BRAND, ignoreCase = true)
        && "mha-l29".equals(Build.MODEL, ignoreCase = true)) Any() else null

    companion object {
        @JvmField
        val MINIMUM_SIZE = Size(320, 240)

        /** Orders sizes by their area. */
        @JvmField
        val AREA_COMPARATOR: Comparator<Size> = Comparator { a, b ->
            java.lang.Long.compare(a.width.toLong() * a.height, b.width.toLong() * b.height)
        }
    }
}
