/*
 * Function object that builds a new single-thread executor on each call, using
 * NamedThreadFactory(1) for its thread.
 */
package engine

import app.audio.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SingleThreadExecutorSupplier : () -> ExecutorService {
    companion object {
        val instance = SingleThreadExecutorSupplier()
    }

    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor(NamedThreadFactory(1))
    }
}
