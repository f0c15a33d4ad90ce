/*
 * Handles the outcomes of transaction-scope operations, chosen by kind. Kind 0 and the default
 * branch each log an error at Error level under the scope's tag, each with its own message. Kind 1
 * ignores its value and pushes false to the scope's enabled subject.
 */
package app.desktop2

import app.rx.functions.Consumer
import app.desktop.LogLevel
import app.shared.ErrorFormatter as ErrorMessages

class RegistrationErrorConsumer(
    private val scope: TransactionScope,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(it: Any?) {
        when (kind) {
            0 -> {
                val error = it as Throwable
                val log = scope.log
                val sRoot = scope.logTag()
                val level = LogLevel.Error

                // Formatting is skipped when the log's minimum level is above Error.
                if (log.minLevel <= level) {
                    log.writer.write(
                        level,
                        sRoot,
                        ErrorMessages.formatErrorMessage(error, "enable registration failed", false),
                    )
                }
            }
            1 -> {
                // Whatever arrives, whether true, false or null, enabled is reported as false.
                it as Boolean?
                scope.enabledSubject.onNext(false)
            }
            else -> {
                val error = it as Throwable
                val log = scope.log
                val sRoot = scope.logTag()
                val level = LogLevel.Error

                if (log.minLevel <= level) {
                    log.writer.write(
                        level,
                        sRoot,
                        ErrorMessages.formatErrorMessage(error, "Failed to enable call quality monitoring", false),
                    )
                }
            }
        }
    }
}
