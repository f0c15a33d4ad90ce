/*
 * Logs failures of chat actions at error level under the presenter's tag. The kind picks the
 * label: 0 is deletion, 1 is archive and any other value is ownChat. The error is cast to
 * Throwable, so a non-Throwable value fails the cast.
 */
package app.chat2

import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class ChatActionErrorHandler(
    private val presenter: ChatPresenter,
    private val kind: Int
) :
    Consumer<Any> {
    override fun accept(error: Any) {
        val e = error as Throwable
        when (kind) {
            0 -> {
                presenter.log.e(ChatPresenter.TAG) {
                    formatErrorMessage(e, "deletion error", false)
                }
            }
            1 -> {
                presenter.log.e(ChatPresenter.TAG) {
                    formatErrorMessage(e, "archive error", false)
                }
            }
            else -> {

                presenter.log.e(ChatPresenter.TAG) {
                    formatErrorMessage(e, "ownChat error", false)
                }
            }
        }
    }
}
