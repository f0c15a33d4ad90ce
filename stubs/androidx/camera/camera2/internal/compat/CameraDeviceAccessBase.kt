package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraDevice

/**
 * Stand-in for CameraX's camera device wrapper (androidx.camera.camera2.internal.compat
 * CameraDeviceCompatBaseImpl, served only from Google's repository) under the name the code gives
 * it: the opened [device] and, below API 28, the executor ([params]) its session callbacks go through.
 */
open class CameraDeviceAccessBase(@JvmField val device: CameraDevice, @JvmField val params: Any?)
