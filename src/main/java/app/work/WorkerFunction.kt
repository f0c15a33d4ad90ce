package app.work

import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * Steps of a worker's pipeline, by kind, over the worker and one value captured at construction.
 * Kind 25 (chat file upload): the prepared file is copied to the place the message's file is kept
 * (the location the step before found), so the sender's own copy opens without a download; that
 * copy is the one uploaded next.
 */
class WorkerFunction(
    @JvmField val worker: Any?,
    @JvmField val kind: Int,
    @JvmField val value: Any?
) : Function<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        25 -> {
            val location = input as File
            val prepared = value as File
            prepared.copyTo(location, overwrite = true)
        }
        else -> throw IllegalStateException("WorkerFunction kind $kind")
    }
}
