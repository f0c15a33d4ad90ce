/*
 * Routes values from the chat presenter's Rx streams into logging, page state and the error
 * stream, with the integer kind fixed at construction choosing the action for every value. One
 * class serves several subscriptions: the presenter creates kind 1 for chat infos, kind 0 for
 * logged triples and kind 9 for viewport sizes, and accept casts its argument to the type its kind
 * expects. The error kinds differ only in message text and in whether the throwable is also pushed
 * into the presenter's errors subject, where other subscribers see it.
 */
package app.chat2

import android.util.Size
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * The presenter supplies the logger, tag, pageState and errors subject that the branches use; kind
 * must match the type of the values on the stream it is attached to, or the cast in accept throws
 * ClassCastException.
 */
class ChatEventConsumer(
    val presenter: ChatMessagesPresenter,
    val kind: Int,
) : Consumer<Any> {
    /**
     * No kind is rejected: any number outside 0 to 8 lands in the viewport-size branch.
     */
    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val t = o as Triple<*, *, *>
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Verbose
                // The level is compared before the message is built, so a Triple's toString costs
                // nothing when verbose output is filtered out.
                if (log.minLevel <= level) {
                    log.output.write(level, tag, t.toString())
                }
            }
            // Stores the newest chat info as the page state that onClose later reads back.
            1 -> presenter.pageState.value = o as ChatInfo
            2 -> {
                val e = o as Throwable
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to prefetch messages", false))
                }
            }
            3 -> {
                val e = o as Throwable
                val tag = presenter.tag()
                val level = LogLevel.Error
                val log = presenter.log
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to request a historic page", false))
                }
                // Kinds 3, 4 and 5 both log and forward, so a failed page load or tail refresh
                // reaches the presenter's error subscribers; kinds 2, 7 and 8 only log.
                presenter.errors.onNext(e)
            }
            4 -> {
                val e = o as Throwable
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to request the initial page", false))
                }
                presenter.errors.onNext(e)
            }
            5 -> {
                val e = o as Throwable
                val tag = presenter.tag()
                val level = LogLevel.Error
                val log = presenter.log
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to refresh tail", false))
                }
                presenter.errors.onNext(e)
            }
            // Forwards to error subscribers without writing a log line.
            6 -> presenter.errors.onNext(o as Throwable)
            7 -> {
                val e = o as Throwable
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to refresh history", false))
                }
            }
            8 -> {
                val e = o as Throwable
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Error
                if (log.minLevel <= level) {
                    log.output.write(level, tag, formatErrorMessage(e, "failed to refresh prefetched", false))
                }
            }
            else -> {
                // Kind 9 from the presenter's viewport stream lands here; the cast accepts null,
                // and the string template then prints it as null.
                val s = o as Size?
                val log = presenter.log
                val tag = presenter.tag()
                val level = LogLevel.Verbose
                if (log.minLevel <= level) {
                    log.output.write(level, tag, "new viewport size: ${s}")
                }
            }
        }
    }
}
