package app.services

import com.google.android.datatransport.runtime.TransportContext

/**
 * The start-up step of the event transport (DispatchingCallback's default get arm): [store] is the
 * event store whose pending transport contexts are read, [scheduler] plans an upload for each.
 */
class ContextInitializer(val store: Any, val scheduler: ContextScheduler) {

    /** Plans the upload of one transport context's events. */
    fun interface ContextScheduler {
        fun schedule(context: TransportContext, attempt: Int, force: Boolean)
    }
}
