package app.chat2

import java.time.ZonedDateTime
import java.util.concurrent.Callable

/**
 * One message's row: the message, the time of the one before it ([previousTime], for the date
 * divider), whether it groups with the message before and after it (same sender), whether its
 * sender is named (in a group, for another's message that starts a group), and how far its file's
 * download has got ([downloadPercent], none when not downloading).
 */
data class MessageRow(
    val item: ChatMessageItem,
    val previousTime: ZonedDateTime?,
    val groupedWithPrevious: Boolean,
    val groupedWithNext: Boolean,
    val showSender: Boolean,
    val downloadPercent: Int?
)

/** Makes the [MessageRow] of [item] (TaskSupplier's chat row step, through Single.fromCallable). */
class MessageRowFactory(
    @JvmField val presenter: MessageRowPresenter,
    @JvmField val item: ChatMessageItem,
    @JvmField val previousTime: ZonedDateTime?,
    @JvmField val sameAsPrevious: Boolean,
    @JvmField val sameAsNext: Boolean,
    @JvmField val isGroup: Boolean,
    @JvmField val downloadPercent: Int?
) : Callable<Any> {
    override fun call(): Any =
        MessageRow(item, previousTime, sameAsPrevious, sameAsNext, isGroup && !item.isMine && !sameAsPrevious, downloadPercent)
}
