package direct

import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

/**
 * Stand-in for CameraX's direct executor (androidx.camera.core.impl.utils.executor
 * .CameraXExecutors.directExecutor, not served here): runs each task on the calling thread.
 */
object DirectExecutors {
    @JvmStatic
    fun instance(): Executor = MoreExecutors.directExecutor()
}
