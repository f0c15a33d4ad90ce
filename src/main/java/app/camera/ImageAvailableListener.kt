/*
 * Handles each new camera frame. Its three image planes, with their pixel strides, row strides and
 * the image size, go into the owner's frameBuffer through convertI420ToByteBuffer, and that buffer
 * is then handed to frameCallback.
 */
package app.camera

import android.media.ImageReader
import app.chat2.ContactActions
import org.pjsip.PjCameraReader

class ImageAvailableListener(
    private val frameCallback: ContactActions,
    private val owner: PjCameraReader
) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(imageReader: ImageReader) {
        PjCameraReader.TAG
        val buffer = owner.frameBuffer
        imageReader.acquireNextImage().use { image ->
            PjCameraReader.convertI420ToByteBuffer(
                buffer,
                image.planes[0].buffer,
                image.planes[1].buffer,
                image.planes[2].buffer,
                image.planes[0].pixelStride,
                image.planes[1].pixelStride,
                image.planes[2].pixelStride,
                image.planes[0].rowStride,
                image.planes[1].rowStride,
                image.planes[2].rowStride,
                image.width,
                image.height
            )
        }
        // The image is already closed here. The callback gets the owner's shared buffer, which the
        // next frame overwrites.
        frameCallback(buffer)
    }
}
