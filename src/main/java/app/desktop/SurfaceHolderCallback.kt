/*
 * Forwards a SurfaceHolder's surface into a ValueRelay as an Optional. Each change publishes the
 * holder's current surface, and destruction publishes an empty Optional. Creation only logs, since
 * Android calls surfaceChanged at least once after a surface is created.
 */
package app.desktop

import android.view.Surface
import android.view.SurfaceHolder
import app.conference.schedule.ValueRelay
import com.telvafen.syronor.Logger
import java.util.Optional

class SurfaceHolderCallback constructor(val logger: Logger, val tag: String, val sink: ValueRelay<Optional<Surface>>) : SurfaceHolder.Callback {
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface of $holder changed")
        }
        sink.update(Optional.ofNullable(holder.surface))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface of $holder created")
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (logger.level <= LogLevel.Debug) {
            logger.output.write(LogLevel.Debug, tag, "surface of $holder destroyed")
        }
        // The empty value is published before this returns, because Android forbids using the
        // surface once surfaceDestroyed has returned.
        sink.update(Optional.ofNullable(null))
    }
}
