/*
 * Renders a chat row for a file attachment. It fills in the name, a size or progress hint, the
 * progress bar and the download and status buttons, the caption, the whisper label, the time and
 * the delivery icon. Everything comes from the message's file and message info. A click on the
 * bubble is chosen from the attachment status: it opens a local file or starts a download of a
 * remote one through the chat adapter. The shared base-class helpers then bind the reply preview
 * and reactions, and a caption gets the shared label layout.
 */
package com.telvafen.syronor.chats.viewholders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.reportAssertion
import app.chat2.AttachmentStatus
import app.chat2.ChatAdapter
import app.chat2.ChatEntryBase
import app.chat2.ClickCallback
import app.chat2.DocumentMessage
import app.chat2.MessageType
import app.chat2.ViewportSizeGetter
import com.telvafen.syronor.chats.DeliveryStatus
import com.telvafen.syronor.chats.widget.ChatMessageView
import com.telvafen.syronor3.R
import viewext.toVisibility
import formatting.fileSizeToString
import itembinding.ItemChatReceivedBinding
import app.desktop.AppLog
import reactions.ReactionCallback
import app.shared.applyLabelLayout
import kotlin.NoWhenBranchMatchedException

class ChatDocumentViewHolder(
    private val chatController: ChatAdapter,
    val itemsModel: ViewportSizeGetter,
    private val binding: chatbinding.ItemChatReceivedBinding,
    reactionCallback: ReactionCallback,
    val clicksCallback: ClickCallback
) :
    ChatViewHolder(ItemChatReceivedBinding.bind(binding.chatContainer), reactionCallback) {

    /** The entry click callback under the name the shared click listener calls it by. */
    val onEntryClick: ClickCallback get() = clicksCallback

    private val textView = binding.reactionsTextView
    private val recyclerView = binding.reactionsRecyclerView
    private val messageView = binding.messageView

    override fun getRecyclerView(): RecyclerView = recyclerView
    override fun getMessageView(): ChatMessageView = messageView
    override fun getTextView(): TextView = textView

    override fun bind(item: ChatEntryBase) {
        super.bind(item)
        // Any entry other than a document message fails with IllegalArgumentException, naming the
        // entry's details.
        val doc = when (item) {
            is DocumentMessage -> item
            else -> throw IllegalArgumentException("Unexpected type of item: ${item.details}")
        }
        AppLog.d(TAG) { "Bind document view holder - ${doc.fileInfo.fileName}" }
        val file = doc.fileInfo
        binding.fileNameView.text = file.fileName
        val msg = doc.msgInfo
        // The attachment hint is always hidden for documents.
        binding.attachmentHintLabelView.visibility = View.GONE

        file.run {
            val size = fileSize
            // For example, a 2048-byte file that is in progress shows the file_size_progress
            // string around the formatted size. A zero size in progress shows file_size_unknown,
            // and a zero size that is not in progress shows 0 formatted as a size.
            binding.fileSizeHintLabelView.text = when {
                size > 0 -> when {
                    status.isInProgress() -> context.getString(
                        R.string.file_size_progress, fileSize.fileSizeToString()
                    )
                    else -> fileSize.fileSizeToString()
                }
                else -> {
                    if (status.isInProgress()) {
                        context.getString(R.string.file_size_unknown)
                    }
                    else {
                        0L.fileSizeToString()
                    }
                }
            }
            // The progress bar is visible only while the status is Downloading, though its
            // progress value is set every time.
            binding.includeProgressView.visibility =
                if (status == AttachmentStatus.Downloading) View.VISIBLE else View.GONE
            binding.includeProgressView.progress = downloadProgress

            binding.fabStatus.visibility =
                if (status.isInProgress() || status == AttachmentStatus.Downloading) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the download button's space in the layout while the
            // status button shows.
            binding.fabDownload.visibility =
                if (status.isInProgress() || status == AttachmentStatus.Downloading) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            // The icon is picked by the status's ordinal position, so reordering AttachmentStatus
            // changes which icon appears.
            binding.fabDownload.setImageResource(
                when (status.ordinal) {
                    3 -> 2131231094
                    6 -> 2131231161
                    else -> 2131231090
                }
            )
        }

        // A caption that is only whitespace trims to empty, which hides the caption view.
        val textCaption = msg.text.trim().toString()
        val hasTextCaption = textCaption.isNotEmpty()
        binding.captionView.visibility = if (hasTextCaption) View.VISIBLE else View.GONE
        binding.captionView.text = textCaption
        binding.captionView.setOnClickListener {
            // A caption click passes the entry, the bubble view and true to the click callback.
            clicksCallback(item, messageView, true)
        }

        val isWhisper = msg.messageType == MessageType.Whisper
        binding.whisperLabel.visibility = isWhisper.toVisibility()

        binding.timeView.text = msg.timeLabel

        val statusView = binding.deliveryStatusView
        // DeliveryStatus.None hides the icon. Every other status is mapped by ordinal, where
        // ordinal 0 sets no drawable and any ordinal above 4 throws.
        if (msg.deliveryStatus != DeliveryStatus.None) {
            statusView.visibility = View.VISIBLE
            statusView.setImageResource(
                when (msg.deliveryStatus.ordinal) {
                    0 -> 0
                    1 -> 2131231061
                    2 -> 2131231176
                    3 -> 2131231085
                    4 -> 2131231158
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        } else {
            statusView.visibility = View.GONE
        }

        (binding.fileSizeHintLabelView.layoutParams as ConstraintLayout.LayoutParams).let {
            // With no caption and no whisper label, the size hint's g constraint is tied to the
            // footer and h is unset. Otherwise g is unset and h points at the parent.
            if (textCaption.isEmpty() && !isWhisper) {
                it.g = binding.footerLayout.id
                it.h = ConstraintLayout.LayoutParams.UNSET
            }
            else {
                it.g = ConstraintLayout.LayoutParams.UNSET
                it.h = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.fileSizeHintLabelView.layoutParams = it
        }

        // The click action is chosen from the attachment state at bind time.
        val onMessageClick: (View) -> Unit = when {
            // A local file opens through the adapter. If its storage file is missing, an assertion
            // is reported and nothing opens.
            file.status.isLocal() -> { _ ->
                val fileInfo = doc.fileInfo
                if (fileInfo.storageFile == null) {
                    reportAssertion(TAG, "File path is missing")
                }
                fileInfo.storageFile?.let { storage ->
                    chatController.openFile(storage, fileInfo.fileName)
                }
            }
            // A remote file starts a download keyed by the conversation and message ids.
            file.status == AttachmentStatus.Remote -> { _ ->
                val fileInfo = doc.fileInfo
                chatController.download(fileInfo.fileName, doc.msgInfo.conversationId, fileInfo.fileLink, doc.msgInfo.id)
            }
            else -> { _ -> }
        }
        binding.messageView.setOnClickListener(onMessageClick)

        bindReply(binding.repliedMessageView, msg.replyTo)
        // This binds the reply preview and the reactions, as the base class does for every row
        // type.
        bindMessage(msg)

        if (textCaption.isNotEmpty()) {
            // The caption layout depends on whether the sender line is hidden and on the viewport
            // width from itemsModel.
            val singleLine = shouldHideSender(item)
            applyLabelLayout(
                text = textCaption,
                isSenderHidden = singleLine,
                columnWidth = itemsModel().toInt(),
                parent = itemView,
                label = binding.captionView,
                footer = binding.footerLayout
            )
        }
    }
    companion object {
        private val TAG = "3CXPhone.ChatDocumentViewHolder"
    }

    /** The chat screen's adapter, which opens the row's file (its openFile requests). */
    val viewModel: ChatAdapter get() = chatController
}
