/*
 * Handles the capture session's configuration result for the owner reader. A failed configuration
 * is only logged at error level. On success, and only while the owner's closed flag is set, it
 * builds a preview request aimed at the owner's image reader surface, with auto control mode and a
 * frame-rate range from chooseFpsRange, and repeats it on the owner's handler.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.util.Range
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import org.pjsip.PjCameraReader

class CaptureSessionCallback(
    private val owner: PjCameraReader,
    private val device: CameraDevice,
    private val fpsRanges: Array<Range<Int>>
) : CameraCaptureSession.StateCallback() {

    // First range whose upper bound reaches the target rate, otherwise the last listed range.
    private fun chooseFpsRange(ranges: Array<Range<Int>>): Range<Int> {
        // With no ranges, both ends of the range are set to owner.formatIndex.
        if (ranges.isEmpty()) {
            return Range(owner.formatIndex, owner.formatIndex)
        }
        // Example: for ranges [15,15],[15,30] and formatIndex 24, the result is [15,30]; with 60,
        // no range reaches it, so [15,30] comes back as the last entry.
        return ranges.firstOrNull { it.upper >= owner.formatIndex }
            ?: ranges.last()
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        val log = owner.log
        val tag = PjCameraReader.TAG
        if (log.level <= LogLevel.Error) {
            log.sink.write(LogLevel.Error, tag, "Failed to configure camera for capture session")
        }
    }

    override fun onConfigured(session: CameraCaptureSession) {
        try {
            if (owner.closed) {
                val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                builder.addTarget(owner.imageReader.surface)
                builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, chooseFpsRange(fpsRanges))
                session.setRepeatingRequest(builder.build(), null, owner.handler)
            }
        } catch (e: Exception) {
            val log = owner.log
            val tag = PjCameraReader.TAG
            if (log.level <= LogLevel.Error) {
                log.sink.write(LogLevel.Error, tag, formatErrorMessage(e, "Session configuration error", false))
            }
        }
    }
}
