package app.camera

import android.os.Handler
import org.pjsip.PjCameraReader
import java.util.concurrent.Executor

class SwitchExecutor(
    private val kind: Int,
    private val target: Any
) : Executor {

    // Kind 0 posts to the reader's handler; any other kind posts to the target handler itself.
    override fun execute(command: Runnable) {
        // Any kind other than zero requires the target to be a Handler, or the cast throws.
        when (kind) {
            0 -> {
                PjCameraReader.TAG
                val reader = target as PjCameraReader
                reader.handler.post(command)
            }
            else -> {
                (target as Handler).post(command)
            }
        }
    }
}
