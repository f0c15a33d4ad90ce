/*
 * Logs through the owner's logger. Kind 0 logs the emitted rule list verbosely, and any other kind
 * logs its input, which must be a Throwable, as a selection error.
 */
package app.call2

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

internal class OutboundRulesLogger(
    val owner: OutboundRulesServiceImpl,
    val kind: Int
) : Consumer<Any> {

    override fun accept(obj: Any) {
        if (kind != 0) {
            owner.logger.e(OutboundRulesServiceImpl.TAG) {
                formatErrorMessage(obj as Throwable, "Failed to select an outbound rule", false)
            }
        } else {
            owner.logger.v(OutboundRulesServiceImpl.TAG) { "Got rules: $obj" }
        }
    }
}
