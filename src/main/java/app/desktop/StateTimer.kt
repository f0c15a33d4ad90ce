package app.desktop

import android.os.Handler
import android.os.Looper
import app.call.SipCallManager

/**
 * One timeout per call id, run on the main looper: [start] arms it for [timeout] milliseconds,
 * [cancel] drops it, and a timeout that runs out hands the id to [onTimeout].
 */
class StateTimer(val name: String, private val onTimeout: (String) -> Unit) {
    var timeout: Long = 30_000L

    private val handler = Handler(Looper.getMainLooper())
    private val pending = HashMap<String, Runnable>()

    fun start(id: String) {
        cancel(id)
        val expire = Runnable {
            pending.remove(id)
            AppLog.w(TAG) { "$name timed out for $id" }
            onTimeout(id)
        }
        pending[id] = expire
        handler.postDelayed(expire, timeout)
    }

    fun cancel(id: String) {
        pending.remove(id)?.let { handler.removeCallbacks(it) }
    }

    companion object {
        val TAG = SipCallManager.TAG + ".StateTimer"
    }
}
