/*
 * Starts a request and returns its result subject, so that an RxJava map can turn a request into
 * its stream of results. The kind picks the expected type: 0 is FileDownload, 1 is LoginRequest,
 * and any other value is SimpleRequest.
 */
package app.completion

import io.reactivex.rxjava3.functions.Function

class RequestEnqueuer(val kind: Int) : Function<Any, Any> {
    companion object {
        val FIRST_KIND = RequestEnqueuer(0)
        val SECOND_KIND = RequestEnqueuer(1)
        val THIRD_KIND = RequestEnqueuer(2)
    }

    /**
     * An argument of the wrong type for this kind fails the cast with ClassCastException before
     * anything is enqueued.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            0 -> {
                val request = o as FileDownload
                request.enqueue()
                return request.getSubject()
            }
            1 -> {
                val request = o as LoginRequest
                request.enqueue()
                return request.subject
            }
            else -> {
                val request = o as SimpleRequest
                request.enqueue()
                return request.subject
            }
        }
    }
}
