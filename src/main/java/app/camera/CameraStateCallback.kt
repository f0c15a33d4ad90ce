package app.camera

import android.hardware.camera2.CameraDevice
import android.util.Range
import app.desktop.LogLevel
import org.pjsip.PjCameraReader

/**
 * Follows the camera that a PjCameraReader opens: once it is open the reader keeps it and a
 * capture session to the reader's image surface is configured (CaptureSessionCallback starts the
 * frames); a camera that is lost or fails is closed.
 */
class CameraStateCallback(
    private val owner: PjCameraReader,
    private val fpsRanges: Array<Range<Int>>
) : CameraDevice.StateCallback() {

    override fun onOpened(camera: CameraDevice) {
        owner.cameraDevice = camera
        // The flag the capture session waits for before it starts the repeating request.
        owner.closed = true
        @Suppress("DEPRECATION")
        camera.createCaptureSession(
            listOf(owner.imageReader.surface),
            CaptureSessionCallback(owner, camera, fpsRanges),
            owner.handler
        )
    }

    override fun onDisconnected(camera: CameraDevice) {
        owner.closed = false
        camera.close()
    }

    override fun onError(camera: CameraDevice, error: Int) {
        val log = owner.log
        if (log.level <= LogLevel.Error) {
            log.sink.write(LogLevel.Error, PjCameraReader.TAG, "camera error $error")
        }
        owner.closed = false
        camera.close()
    }
}
