package app.callflow

import com.telvafen.syronor.SipService
import io.reactivex.rxjava3.functions.Action

/**
 * A step run once another finishes, picked by [kind] on [owner] with [value]: 2 removes the SIP
 * service's earlier notification (id [value]) unless it is still the service's foreground one.
 */
class LoggedRunnable(val owner: Any, val value: Int, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            2 -> (owner as SipService).cancelNotification(value)
            else -> throw IllegalStateException("Unknown step kind $kind")
        }
    }
}
