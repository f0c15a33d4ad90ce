package app.chat.upload

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Supplier
import org.reactivestreams.Subscriber

/**
 * An upload step as a Flowable, by kind: 0 runs [source] (the clean-up of a failed upload) and
 * then fails with the error [error] gives, so the worker still ends as failed.
 */
class FailedUploadCleanup(
    private val source: Flowable<Any>,
    private val error: Supplier<out Throwable>,
    private val kind: Int
) : Flowable<Any>() {

    override fun subscribeActual(subscriber: Subscriber<in Any>) {
        val step: Flowable<Any> = when (kind) {
            0 -> source.concatWith(Flowable.error(error))
            else -> throw IllegalStateException("Unknown upload task kind $kind")
        }
        step.subscribe(subscriber)
    }
}
