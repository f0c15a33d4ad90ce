package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraDevice

/**
 * Stand-in for CameraX's camera device wrapper from API 28 (androidx.camera.camera2.internal.compat
 * CameraDeviceCompatApi28Impl, served only from Google's repository): the device is used directly.
 */
class CameraDeviceAccess28(device: CameraDevice, params: Any?) : CameraDeviceAccessBase(device, params)
