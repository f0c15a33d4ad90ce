/*
 * Wraps a TextureView's SurfaceTexture in a Surface and pushes it into a ValueRelay as an Optional
 * when the texture becomes available or is resized. It pushes an empty Optional when the texture
 * is destroyed, and it ignores frame updates.
 */
package app.desktop

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import app.conference.schedule.ValueRelay
import com.telvafen.syronor.Logger
import java.util.Optional

class SurfaceTextureCallback constructor(val logger: Logger, val tag: String, val sink: ValueRelay<Optional<Surface>>) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface $surface created")
        }
        // Each call builds a new Surface object, so a later resize publishes a different Surface
        // over the same texture.
        sink.update(Optional.of(Surface(surface)))
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture):Boolean {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface $surface destroyed")
        }
        sink.update(Optional.ofNullable(null))
        // Returning true tells the TextureView to release the SurfaceTexture itself after this
        // callback returns.
        return true
     }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface $surface changed")
        }
        sink.update(Optional.of(Surface(surface)))
     }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
