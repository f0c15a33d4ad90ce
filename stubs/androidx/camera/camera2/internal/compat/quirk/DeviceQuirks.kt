package androidx.camera.camera2.internal.compat.quirk

import androidx.camera.core.impl.Quirks

/**
 * Stand-in for CameraX's device quirks (androidx.camera.camera2.internal.compat.quirk.DeviceQuirks,
 * served only from Google's repository): the quirks of the device the app runs on, which CameraX
 * picks by maker and model. No device is known here, so the list is empty; get gives the quirk of a
 * class, or null.
 */
object DeviceQuirks {
    private val quirks = Quirks(emptyList())

    @JvmStatic
    fun <T> get(quirkClass: Class<T>): T? = quirks.get(quirkClass)
}
