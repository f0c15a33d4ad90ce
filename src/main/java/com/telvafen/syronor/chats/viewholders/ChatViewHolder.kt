/*
 * Provides the base for chat row holders. bind, which subclasses must call first, aligns the row
 * for your own or others' messages and decides on the sender name and date header. It also styles
 * the bubble through the subclass's message view. bindMessage shows reactions one of two ways: in
 * group chats as a list through a shared reaction adapter, and otherwise as emoji text or a
 * subclass fallback. The companion helpers bind reply previews and decide whether the sender line
 * can be hidden.
 */
package com.telvafen.syronor.chats.viewholders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatEntryBase
import app.chat2.DocumentMessage
import app.chat2.MessageInfo
import app.chat2.MessageType
import app.chat2.ReplyTarget
import app.chat2.TextMessageItem
import com.telvafen.syronor.chats.widget.ChatMessageView
import com.telvafen.syronor.chats.widget.RepliedMessageView
import com.telvafen.syronor3.R
import datetime.formatRelativeDate
import datetime.getDaysAgo
import itembinding.ItemChatReceivedBinding
import reactions.ReactionCallback
import reactions.id
import app.selection.SelectionViewHolder

abstract class ChatViewHolder(
    private val binding: ItemChatReceivedBinding,
    val reactionCallback: ReactionCallback
) : SelectionViewHolder(binding.root) {

    /**
     * This flag makes sure the reaction adapter is attached to the subclass's list only once per
     * holder, however often it is rebound.
     */
    private var bound = false

    /**
     * Set by bind, and read when a reaction is clicked.
     */
    var currentItem: ChatEntryBase? = null

    protected val context: Context = binding.root.context

    /** The view whose activated state shows the row as selected: the whole row. */
    val selectableView: View get() = itemView

    private val repliesAdapter = ReactionAdapter { c ->
        reactionCallback(currentItem!!.info.id, c.id)
    }

    protected abstract fun getRecyclerView(): RecyclerView
    protected abstract fun getMessageView(): ChatMessageView
    protected abstract fun getTextView(): TextView?

    @CallSuper
    open fun bind(item: ChatEntryBase) {
        if (!bound) {
            bound = true
            getRecyclerView().adapter = repliesAdapter
        }
        currentItem = item

        val root = binding.root

        val startPadding = root.resources.getDimensionPixelSize(R.dimen.chat_received_view_hpadding)
        val endPadding = root.resources.getDimensionPixelSize(R.dimen.chat_view_space_padding)

        val isMine = item.info.isMine
        // Your own messages take the received padding on the left and the space padding on the
        // right. Received messages get the two swapped.
        root.setPadding(if (isMine) startPadding else endPadding, 0, if (isMine) endPadding else startPadding, 0)
        val content = root.findViewById<LinearLayout>(R.id.content)!!
        content.gravity = if (isMine) Gravity.END else Gravity.START

        // The sender name is hidden for your own messages and for messages that continue a run
        // from an earlier one.
        if (item.info.hasBackward || isMine) {
            binding.userNameView.visibility = View.GONE
        }
        else {
            binding.userNameView.text = item.info.senderName
            binding.userNameView.visibility = View.VISIBLE
        }
        // The date header shows for the first message and whenever the day count from the previous
        // message is nonzero. A message sent on the same day as the previous one gives 0 and hides
        // it.
        when (val prevTime = item.info.prevMessageTime) {
            null -> {
                binding.dateView.text = formatRelativeDate(item.info.time, root.context, false)
                binding.dateView.visibility = View.VISIBLE
            }
            else -> {
                when (prevTime.getDaysAgo(item.info.time)) {
                    0 -> {
                        binding.dateView.visibility = View.GONE
                    }
                    else -> {
                        binding.dateView.text = formatRelativeDate(item.info.time, root.context, false)
                        binding.dateView.visibility = View.VISIBLE
                    }
                }
            }
        }

        getMessageView().applyBubbleStyle(isMine, item.info.hasBackward, item.info.hasForward)
    }

    fun bindMessage(msg: MessageInfo) {
        val reactions = msg.reactions
        // Group chats show reactions as a list, and other chats join the emoji into one string.
        // For example, two reactions, 👍 and ❤, become "👍❤".
        val canShowReactions = reactions.isNotEmpty() && msg.isGroupChatMessage
        val canSetAsText = reactions.isNotEmpty() && !msg.isGroupChatMessage

        getRecyclerView().visibility = if (canShowReactions) View.VISIBLE else View.GONE
        getTextView()?.visibility = if (canSetAsText) View.VISIBLE else View.GONE

        // Holders without a text view get their fallback cleared when there is no emoji text to
        // show.
        if ((reactions.isEmpty() || !canSetAsText) && getTextView() == null) {
            setFallbackText("")
        }
        if (canSetAsText) {
            val text = reactions.joinToString(
                separator = "",
                transform = { it.emoji }
            )
            getTextView()?.let { it.text = text } ?: setFallbackText(text)
        } else if (canShowReactions) {
            // Reactions are selectable only on your own messages.
            repliesAdapter.selectionEnabled = msg.isMine
            repliesAdapter.reactions = reactions
            repliesAdapter.refresh()
        }
    }

    /**
     * The default does nothing, so a holder without a text view and without an override shows no
     * emoji text.
     */
    protected open fun setFallbackText(text: String) {}

    @CallSuper
    open fun onRecycled() {}

    open fun onDetach() {}

    companion object {
        fun bindReply(view: RepliedMessageView, replyTarget: ReplyTarget?) {
            replyTarget?.let {
                view.visibility = View.VISIBLE
                // The reply image is cast, so a reply target whose image is of any other type
                // throws here.
                view.image = it.image as com.telvafen.syronor.util.images.DrawableEntity
                view.name = it.name
                view.message = it.messageText
            } ?: run { view.visibility = View.GONE }
        }

        /**
         * True when the message shows no reactions and is not a live whisper.
         */
        fun shouldHideSender(item: ChatEntryBase): Boolean {
            val hasReaction = item.info.reactions.isNotEmpty() && item.info.isGroupChatMessage
            val isWhisper = when (item) {
                is TextMessageItem -> item.isWhispered
                is DocumentMessage -> {
                    val msg = item.msgInfo
                    // A deleted whisper does not count as a whisper for a document.
                    msg.messageType == MessageType.Whisper && !msg.isDeleted
                }
                else -> false
            }
            // For example, a group message with one reaction gives false, and so does a whisper. A
            // one-to-one message that is not a whisper gives true, even when it has reactions.
            val singleLine = !hasReaction && !isWhisper
            return singleLine
        }
    }
}
