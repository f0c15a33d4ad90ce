/*
 * Opens a camera by index through Camera2 and passes its YUV_420_888 images, through an
 * ImageReader on a dedicated handler thread, to the frame sink. The constructor resolves the
 * camera id, its target fps ranges and the logger, then opens the device. close() tears down the
 * device, the thread and the reader in that order. A native routine converts the image planes into
 * a byte buffer.
 */
package org.pjsip

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import app.camera.CameraStateCallback
import app.camera.ImageAvailableListener
import app.chat2.ContactActions as FrameSink
import app.desktop.AppComponent
import app.desktop.LogLevel
import app.shared.formatErrorMessage as formatThrowable
import app.dispatch4.FeatureRegistry
import app.util.ServiceLocator
import com.telvafen.syronor.App
import com.telvafen.syronor.Logger
import java.io.Closeable
import java.nio.ByteBuffer

class PjCameraReader(
    cameraIndex: Int,
    imageWidth: Int,
    imageHeight: Int,
    val formatIndex: Int,
    frameSink: FrameSink
) : Closeable {

    var cameraDevice: CameraDevice? = null
    var closed = false
    val cameraThread: HandlerThread
    val frameBuffer: ByteBuffer
    val log: Logger
    val featureRegistry: FeatureRegistry
    val handler: Handler
    val imageReader: ImageReader

    init {
        // App.instance!! throws if no application instance is set yet.
        val applicationContext = App.instance!!.applicationContext
        val cameraManager = applicationContext.getSystemService(CameraManager::class.java)
            ?: throw Exception("Camera Manager not available")

        cameraThread = HandlerThread("PjCameraReader")
        // One I420 frame is a full Y plane plus quarter-size U and V planes, so 640x480 needs
        // 640*480*3/2 = 460800 bytes.
        frameBuffer = ByteBuffer.allocateDirect(imageWidth * imageHeight * 3 / 2)
        val component = ServiceLocator.get(applicationContext, CameraReaderEntryPoint::class.java) as AppComponent
        log = component.loggerProvider.get() as Logger
        featureRegistry = component.featureRegistryProvider.get() as FeatureRegistry
        cameraThread.start()
        handler = Handler(cameraThread.looper)
        // At most 2 images are held at once, and the listener runs on the camera thread's handler.
        imageReader = ImageReader.newInstance(
            imageWidth,
            imageHeight,
            ImageFormat.YUV_420_888,
            2
        )
        imageReader.setOnImageAvailableListener(ImageAvailableListener(frameSink, this), handler)

        try {
            // Throws ArrayIndexOutOfBoundsException when cameraIndex is outside the camera id
            // list; only SecurityException is logged below, anything else is rethrown.
            val cameraId = cameraManager.cameraIdList[cameraIndex]
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val fpsRanges: Array<Range<Int>>? = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            // A camera that reports no fps ranges gets an empty array instead of null.
            val safeRanges = fpsRanges ?: arrayOf<Range<Int>>()
            cameraManager.openCamera(cameraId, CameraStateCallback(this, safeRanges), handler)
        } catch (e: SecurityException) {
            val level = LogLevel.Error
            if (log.minLevel.compareTo(level) <= 0) {
                val message = formatThrowable(e, "failed to open camera", true)
                log.output.write(level, TAG, message)
            }
        } catch (e: Throwable) {
            // Any other failure releases the thread and the reader before rethrowing, because the
            // caller never gets an object it could close.
            cameraThread.quitSafely()
            imageReader.close()
            throw e
        }
    }

    override fun close() {
        cameraDevice?.close()
        cameraThread.quitSafely()
        // join waits until the thread has quit, so the reader is closed only after the handler has
        // stopped delivering images.
        cameraThread.join()
        imageReader.close()
    }

    // Gives access to the dependencies the reader needs
    interface CameraReaderEntryPoint

    companion object {
        @JvmField
        val TAG: String = "3CXPhone." + "PjCameraReader"

        /**
         * Implemented in native code; it takes each plane with its row and pixel strides plus a
         * rotation and writes the result into outBuffer.
         */
        @JvmStatic
        external fun convertI420ToByteBuffer(
            yBuffer: ByteBuffer,
            uBuffer: ByteBuffer,
            vBuffer: ByteBuffer,
            outBuffer: ByteBuffer,
            width: Int,
            height: Int,
            yRowStride: Int,
            uRowStride: Int,
            vRowStride: Int,
            uPixelStride: Int,
            vPixelStride: Int,
            rotation: Int
        )
    }
}
