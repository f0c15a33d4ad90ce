// Stand-in for CameraX's capture session state callback wrapper (AndroidX camera2, served only from
// Google's repository): the platform callback that calls are passed on to.
package camera

import android.hardware.camera2.CameraCaptureSession

class CaptureCallbackHolder(@JvmField val callback: CameraCaptureSession.StateCallback)
