/*
 * Picks up, diverts or cancels a call that another party holds, named by the container's Replaces
 * value, through the engine's current line. When there is no line yet, each action records a
 * postponed state, keeps its callback if it has one, and arms one 20-second handler timer. If the
 * timer fires while work is still postponed, the state goes back to NONE and the stored callback
 * runs. The timer is posted with this object as its token, so stopTimer removes only this
 * instance's messages.
 */
package app.call

import android.os.Handler
import android.os.SystemClock
import app.telephony.VceEngine
import com.telvafen.syronor.Logger
import com.telvafen.vce.Call

class Pickuper(
    private val vceEngine: VceEngine,
    private val container: CallContainer?,
    private val handler: Handler,
    private val log: Logger
) {
    var state: PickuperState = PickuperState.NONE
    /**
     * Stores postAtTime's result, so a failed post leaves it false and the next startTimer tries
     * again.
     */
    private var timerScheduled: Boolean = false
    private var postponedDone: (() -> Unit)? = null

    // states that carry a postponed action
    fun hasPostponedWork(): Boolean {
        // Works by ordinal, so which states count as postponed depends on the order of
        // PickuperState's constants.
        return when (state.ordinal) {
            1, 2, 4 -> true
            else -> false
        }
    }

    fun startTimer() {
        // Only one timeout is ever pending, so a second postponed action does not push the
        // deadline back.
        if (timerScheduled) {
            return
        }

        log.d(TAG, "set timer")
        val timeout = Runnable {
            stopTimer()
            if (hasPostponedWork()) {
                state = PickuperState.NONE
                // The field is cleared before the callback runs, so it can only fire once even if
                // it starts another action.
                val pending = postponedDone
                postponedDone = null
                pending?.invoke()
            }
        }
        timerScheduled = handler.postAtTime(timeout, this, SystemClock.uptimeMillis() + 20000)
    }

    fun stopTimer() {
        if (timerScheduled) {
            log.d(TAG, "stop timer")
            handler.removeCallbacksAndMessages(this)
            timerScheduled = false
        }
    }

    /**
     * Calls the replaced call's number on the engine's line with the Replaces value; null when
     * there is no line yet (the pickup is postponed) or the engine refuses.
     */
    fun pickup(): Call? {
        val params = container?.callParams ?: return null
        val line = vceEngine.currentLine
        if (line == null) {
            log.d(TAG, "pickup postponed, no line")
            state = PickuperState.PICKUP_POSTPONED
            // A postponed pickup has no callback, so its timeout only resets the state.
            postponedDone = null
            startTimer()
            return null
        }
        // A missing Replaces value is sent as an empty string.
        val call = line.line.makePickupCall(params.number, params.replaces ?: "", line.callListener)
        state = if (call != null) PickuperState.PICKED_UP else PickuperState.NONE
        return call
    }

    /** Diverts the foreign call to destination; done gets whether the engine took it. */
    fun divertPickup(destination: String, done: (Any?) -> Any?) {
        val params = container?.callParams
        val line = vceEngine.currentLine
        if (params == null) {
            done(false)
            return
        }
        if (line == null) {
            state = PickuperState.DIVERT_POSTPONED
            postponedDone = { done(false) }
            startTimer()
            return
        }
        val diverted = line.line.divertForeignCall(params.replaces ?: "", destination)
        // On refusal the state stays where it was and done gets false.
        if (diverted) {
            state = PickuperState.DIVERTED
        }
        done(diverted)
    }

    /** Drops the foreign call instead of picking it up; done runs once the engine answers. */
    fun cancelPickup(done: () -> Any) {
        val params = container?.callParams
        val line = vceEngine.currentLine
        if (params == null) {
            done()
            return
        }
        if (line == null) {
            state = PickuperState.CANCEL_POSTPONED
            postponedDone = { done() }
            startTimer()
            return
        }
        // The state change, timer stop and done all wait for the engine's callback, not for this
        // call to return.
        line.cancelPickupCall(params.replaces ?: "") {
            state = PickuperState.CANCELLED
            stopTimer()
            done()
        }
    }

    companion object {
        val TAG = SipCallManager.TAG + ".Pickuper"
    }
}
