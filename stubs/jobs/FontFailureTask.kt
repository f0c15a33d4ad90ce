// Stand-in for androidx.core's font request failure task (AndroidX, not served here): tells the
// callback the failure code on the handler's thread. The kind is kept for the caller's form.
package jobs

import fontrequest.FontLoadCallback

class FontFailureTask(private val callback: FontLoadCallback, private val reason: Int, private val kind: Int) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(reason)
    }
}
