package androidx.camera.core.impl.utils.executor

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Stand-in for CameraX's handler executor (androidx.camera.core.impl.utils.executor
 * HandlerScheduledExecutorService, served only from Google's repository): runs work on the given
 * Handler's thread.
 */
class HandlerScheduledExecutorService(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
