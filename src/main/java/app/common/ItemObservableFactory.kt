package app.common

import app.chat2.ChatInfo
import app.chatlist.Chat
import app.chatlist.ChatListPresenter
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Makes the stream of one list row from an item, by kind: 18 turns a chat of the chat list
 * snapshot into its chat row (name, picture, last message and its time, unread count), a new row
 * each time the chat's picture changes. [source] is the presenter's chat update stream the
 * snapshot came with; the rows themselves are made from the chat alone.
 */
class ItemObservableFactory(
    private val presenter: ChatListPresenter,
    private val kind: Int,
    private val source: Observable<*>
) : (Any?) -> Observable<Chat> {

    override fun invoke(item: Any?): Observable<Chat> = when (kind) {
        18 -> {
            val chat = item as ChatInfo
            presenter.chatUserPictureService.observeAvatar(chat).map { picture -> toRow(chat, picture) }
        }
        else -> throw IllegalStateException("Unknown item observable kind $kind")
    }

    private fun toRow(chat: ChatInfo, picture: Any?): Chat {
        val title = chat.displayName.value
        val imageData = when (picture) {
            is UserImageData -> picture
            is DrawableEntityLite -> UserImageData(picture, initials(title))
            else -> UserImageData.EmptyCircle
        }
        val last = chat.lastMessage
        return Chat(
            id = chat.id,
            conversationId = chat.id,
            title = title,
            imageData = imageData,
            lastMsgText = last?.text.orEmpty(),
            lastMsgTime = last?.time?.let { time ->
                // Today's messages show their time, older ones their date.
                val style = if (time.toLocalDate() == LocalDate.now(time.zone)) DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                else DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                time.format(style)
            },
            lastMsgIcon = 0,
            typingStatus = null,
            unreadMessagesCount = chat.unreadMessagesCount,
            deliveryStatusIcon = 0
        )
    }

    /** The first letters of the first two words of [name], upper-cased ("Anna Berg" gives "AB"). */
    private fun initials(name: String): String =
        name.split(' ', ',').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1) }.uppercase()
}
