package app.dispatch4

import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

class ImageOptimizer constructor(
    val schedulers: SchedulerProvider,
    val log: Logger

) : Optimizer {
    /**
     * TAG is the log tag for this optimizer and for BitmapCompressor.
     */
    companion object {
        @JvmField
        val TAG = "3CXPhone." + "ImageOptimizer"
    }

    /** The log, under the name the rotated-image step (TaskRunnable kind 6) reads it by. */
    val logger: Logger get() = log
}
