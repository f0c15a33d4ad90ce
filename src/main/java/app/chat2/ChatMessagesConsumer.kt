/*
 * Applies a new message list to the chat screen. Each ChatMessageItem becomes a row through
 * toChatEntry, and the rows are stored on the view model. The loading spinner gives way to the
 * content, and the adapter is updated by a DiffUtil diff against its previous rows before the
 * scroll event is acted on. toChatEntry builds the shared MessageInfo and picks a text, image,
 * audio or document row, taking the attachment status from the item's flags and from a file in the
 * temp directory.
 */
package app.chat2

import android.util.Size
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.cache.ChatListDiffCallback
import app.desktop.LogLevel
import com.telvafen.syronor.chats.ChatFragment
import app.chat2.ChatAdapter as ChatMessagesAdapter

class ChatMessagesConsumer(
    private val fragment: ChatFragment
) : (Triple<List<ChatMessageItem>, ScrollEvent, Size>) -> Unit {
    override fun invoke(it: Triple<List<ChatMessageItem>, ScrollEvent, Size>) {
        val (messages, scrollEvent, size) = it
        val entries = messages.map(::toChatEntry)
        fragment.viewModel().apply {
            this.messageRows = entries
        }
        val logger = fragment.logger
        // The log string is only built when the logger's level lets Debug through.
        if (logger.level <= LogLevel.Debug) {
            logger.writer.write(
                LogLevel.Debug,
                fragment.logTag,
                "set messages representation (subscription), total ${messages.size}"
            )
        }
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.contentView.visibility = View.VISIBLE

        val adapter = fragment.adapter
        // android.util.Size compares width and height, so the adapter's size is only replaced when
        // the viewport really changed; the same flag goes to the diff callback.
        val sizeChanged = adapter.size != size
        if (sizeChanged) adapter.size = size
        val adapterLogger = adapter.logger
        if (adapterLogger.level <= LogLevel.Debug) {
            adapterLogger.writer.write(
                LogLevel.Debug,
                ChatMessagesAdapter.TAG,
                "setMessages: total ${messages.size}, viewport size $size"
            )
        }
        // The diff has to read adapter.messages before it is replaced below, and the updates are
        // dispatched only after the new list is in place.
        @Suppress("UNCHECKED_CAST")
        val diffResult = DiffUtil.calculateDiff(ChatListDiffCallback(adapter.messages as List<ChatEntryBase>, entries, sizeChanged))
        adapter.messages = entries
        diffResult.dispatchUpdatesTo(adapter)

        when (scrollEvent) {
            is ScrollToEnd -> {
                fragment.scrollToEnd()
            }
            is RestoreScrollingPosition -> {
                val addedCount = scrollEvent.addedCount
                val restoreLogger = fragment.logger
                if (restoreLogger.level <= LogLevel.Info) {
                    restoreLogger.writer.write(
                        LogLevel.Info,
                        fragment.logTag,
                        "restoring scroll position, prepended $addedCount"
                    )
                }
                val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    // Example: first visible position 3 with 5 prepended rows scrolls to position
                    // 8 at the old top offset; at position 0 the same 5 rows give position 4.
                    val pos = layoutManager.findFirstVisibleItemPosition()
                    val view = layoutManager.findViewByPosition(pos)
                    // If no view is laid out at that position, the offset falls back to 0.
                    val topPadding = view?.top ?: 0
                    // keep the previously first visible item in place after items were prepended
                    layoutManager.scrollToPositionWithOffset(pos + addedCount - (if (pos == 0) 1 else 0), topPadding)
                }
            }
            is ScrollToStart -> fragment.scrollToStart()
            is ScrollToLastItem -> {
                val layoutManager = fragment
                    .binding.recyclerView.layoutManager as LinearLayoutManager
                // If the last visible position still equals the recorded lastItemPosition the list
                // goes to the end, otherwise to the start; e.g. recorded 10 and now 10 scrolls to
                // the end, now 12 to the start.
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val oldLastPosition = scrollEvent.lastItemPosition
                when {
                    oldLastPosition == lastPosition -> ScrollToEnd
                    else -> ScrollToStart
                }.also { position ->
                    when (position) {
                        is ScrollToEnd -> fragment.scrollToEnd()
                        is ScrollToStart -> fragment.scrollToStart()
                    }
                }
            }
            is ScrollIdle -> Unit
        }
    }
}

/** A message as a conversation row: text, or its file as an image, audio or document row (as ChatMessageTask builds its info). */
internal fun toChatEntry(m: ChatMessageItem): ChatEntryBase {
    // Deleted messages get an empty time label, others show HH:mm in the device's zone; only
    // others' messages count as new, and each reaction shows the size of its value as its count,
    // so three entries become "3".
    val info = MessageInfo(m.id, m.conversationId, m.type, m.time,
        if (m.isDeleted) "" else m.time.withZoneSameInstant(java.time.ZoneId.systemDefault()).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")),
        null, m.senderId, m.senderName, m.text, m.isMine, m.status, m.isNew && !m.isMine, false, false, m.editedAt,
        m.isDeleted, isGroupChatMessage = m.inGroupChat, reactions = m.reactions.map { Reaction(it.key, it.value.size.toString(), false) }, replyTo = null)
    // Without a file the item becomes a text row, flagged when its type is Whisper.
    val f = m.file ?: return TextMessageItem(info, m.text, m.isDeleted, m.type == MessageType.Whisper, 0, 0)
    // a file the chat's download brought down (where ChatAdapter.download puts it) is on the device: its row opens it
    val local = java.io.File(System.getProperty("java.io.tmpdir"), java.io.File(f.name).name).takeIf { it.isFile }
    // The order sets precedence: pending beats downloading, which beats a local copy, so a pending
    // item shows Pending even when its file is already in the temp directory.
    val status = when { m.pending -> AttachmentStatus.Pending; m.downloadProgress != null -> AttachmentStatus.Downloading; local != null -> AttachmentStatus.Local; else -> AttachmentStatus.Remote }
    val attachment = ChatAttachment(f.name, f.size, f.link, f.state, status, m.downloadProgress ?: 0, local?.let { StorageFile(it) })
    return when (f.mediaType) {
        MediaType.Image -> ImageMessage(info, attachment)
        // a voice note or other audio plays in its row (a video stays a document row: the video row's binding is not there)
        MediaType.Audio -> AudioMessage(info, attachment)
        else -> DocumentMessage(info, attachment)
    }
}
