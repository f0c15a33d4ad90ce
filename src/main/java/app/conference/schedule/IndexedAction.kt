package app.conference.schedule

import app.contacts2.CurrentCallContactPresenter
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles an error of a step; [index] selects which. Index 1: opening the created contact on the
 * current call failed (MultiHandler, arm 13), which the form's presenter only logs.
 */
class IndexedAction(val index: Int, val target: Any?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (index) {
            else -> {
                val presenter = target as CurrentCallContactPresenter
                val logger = presenter.logger
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, presenter.tag(), formatErrorMessage(error, "failed to open the contact", false))
                }
            }
        }
    }
}
