/*
 * Logs each parsed forward destination state at debug level under the service's tag. Any value
 * that is not a ForwardDestinationState makes accept throw ClassCastException.
 */
package app.forwarding

import app.desktop.AppLog
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import io.reactivex.rxjava3.functions.Consumer

object ForwardStateLogger: Consumer<Any> {
    private val tag = ForwardDestinationService.TAG

    override fun accept(value: Any) {
        val state = value as ForwardDestinationState
        AppLog.debug(tag) { "parsed: $state" }
    }
}
