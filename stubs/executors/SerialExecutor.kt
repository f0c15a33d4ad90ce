package executors

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Stand-in for CameraX's sequential executor (androidx.camera.core.impl.utils.executor
 * .SequentialExecutor, not served here): runs the tasks on [delegate] one after another, in the
 * order given.
 */
class SerialExecutor(private val delegate: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.add(command)
            if (running) return
            running = true
        }
        delegate.execute { drain() }
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.poll() ?: run { running = false; null }
            } ?: return
            next.run()
        }
    }
}
