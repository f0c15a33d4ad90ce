package app.callbacks

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error handlers of the services' long-lived subscriptions, picked by [kind]; [owner] is the
 * service. Kind 6: the outbound rules stream of OutboundRulesServiceImpl failed, which is logged
 * (the rules then stay as last emitted).
 */
class ServiceCallbacks(val kind: Int, val owner: Any) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            6 -> {
                val service = owner as app.call2.OutboundRulesServiceImpl
                service.logger.e(app.call2.OutboundRulesServiceImpl.TAG) {
                    formatErrorMessage(error, "Outbound rules stream failed", false)
                }
            }
            else -> throw IllegalStateException("ServiceCallbacks kind $kind")
        }
    }
}
