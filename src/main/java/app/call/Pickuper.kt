package app.call

import android.os.Handler
import android.os.SystemClock
import app.telephony.VceEngine
import com.telvafen.syronor.Logger

/**
 * Tracks a pickup's state and a single 20-second timeout posted on the given handler.
 */
class Pickuper(
    private val vceEngine: VceEngine,
    private val container: CallContainer?,
    private val handler: Handler,
    private val log: Logger
) {
    var state: PickuperState = PickuperState.NONE
    private var timerScheduled: Boolean = false

    // states that carry a postponed action
    fun hasPostponedWork(): Boolean {
        // Tied to enum declaration order; reordering PickuperState changes which states count.
        return when (state.ordinal) {
            1, 2, 4 -> true
            else -> false
        }
    }

    fun startTimer() {
        // Only one timeout at a time; a second call while pending is ignored.
        if (timerScheduled) {
            return
        }

        log.d(TAG, "set timer")
        val timeout = Runnable { stopTimer() }
        // this is the token, so stopTimer removes only this object's callbacks; the flag keeps
        // postAtTime's result, false if the post failed.
        timerScheduled = handler.postAtTime(timeout, this, SystemClock.uptimeMillis() + 20000)
    }

    fun stopTimer() {
        if (timerScheduled) {
            log.d(TAG, "stop timer")
            handler.removeCallbacksAndMessages(this)
            timerScheduled = false
        }
    }

    companion object {
        val TAG = SipCallManager.TAG + ".Pickuper"
    }
}
