// Stand-in for a camera session's state callback as CameraX registers it (AndroidX camera, served
// only from Google's repository): told of the capture session's state changes.
package app.dispatch

import android.hardware.camera2.CameraCaptureSession

fun interface SessionCallback {
    fun onStateChanged(session: CameraCaptureSession)
}
