package app.call4

import android.content.Context
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.hardware.display.DisplayManager
import android.util.Size
import android.view.Display

/*
 * Stand-ins for CameraX camera2 internals that the merged dispatch class (BluetoothDeviceMatcher,
 * kinds 0 and 12) names without an import (CameraX is not served here): the display-size lookup
 * (androidx.camera.camera2.internal.DisplayInfoManager), the metering session's surface-reset
 * callback and use-case config (MeteringRepeatingSession.SurfaceResetCallback and
 * MeteringRepeatingConfig), and the capture session repository's camera state callback.
 */

/** The preview size the camera should aim at: the largest display's size, at most 1080p. */
class DisplayInfoProvider(private val context: Context) {
    fun previewSize(): Size {
        val manager = context.getSystemService(DisplayManager::class.java)
        var best: Point? = null
        for (display: Display in manager?.displays.orEmpty()) {
            if (display.state == Display.STATE_OFF) continue
            val point = Point()
            @Suppress("DEPRECATION")
            display.getRealSize(point)
            if (best == null || point.x.toLong() * point.y > best.x.toLong() * best.y) {
                best = point
            }
        }
        val size = best?.let { Size(Math.max(it.x, it.y), Math.min(it.x, it.y)) } ?: MAX_PREVIEW_SIZE
        return if (size.width.toLong() * size.height > MAX_PREVIEW_SIZE.width.toLong() * MAX_PREVIEW_SIZE.height) {
            MAX_PREVIEW_SIZE
        } else {
            size
        }
    }

    companion object {
        @JvmField
        val MAX_PREVIEW_SIZE = Size(1920, 1080)
    }
}

/** Told when the metering session's surface had to be made anew. */
fun interface SurfaceResetListener {
    fun onSurfaceReset()
}

/** The metering session's use-case config; it carries no options of its own. */
class MeteringRepeatingConfig

/**
 * The capture session repository's camera state callback; [owner] is the repository. The
 * repository's sessions are closed by their own owners when the camera goes away.
 */
class SessionStateCallback(private val owner: Any?) : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {}

    override fun onDisconnected(camera: CameraDevice) {}

    override fun onError(camera: CameraDevice, error: Int) {}
}
