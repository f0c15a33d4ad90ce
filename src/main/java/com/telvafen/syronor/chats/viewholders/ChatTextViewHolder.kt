/*
 * Renders a plain text chat message. The text becomes clickable links in one of two ways,
 * depending on isLinkify. Deleted messages are styled differently, and the row fills in the
 * whisper label, time, delivery icon, reply preview and reactions. It finishes with the shared
 * message layout sized to the viewport width. TelUrlSpan routes a phone link back to the holder's
 * phone callback instead of letting the URL open.
 */
package com.telvafen.syronor.chats.viewholders

import android.text.style.URLSpan
import android.view.View
import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.widget.e0_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import bindings.AdapterOccupationScheduleBinding
import app.chat2.ChatEntryBase
import app.chat2.ClickCallback
import app.chat2.TextMessageItem
import app.chat2.ViewportSizeGetter
import com.telvafen.syronor.chats.widget.ChatMessageView
import bindings.ItemChatDocumentBinding
import app.notification.ChannelConfigurator
import app.shared.ThemeColors
import app.shared.ViewLayouts as ViewLayoutsKt
import viewext.setStatusIcon

class TelUrlSpan(private val holder: ChatTextViewHolder, url: String, val number: String) : URLSpan(url) {
    /**
     * This overrides URLSpan's default click so that the stored number goes to
     * onPhoneClickedCallback instead of opening the URL.
     */
    override fun onClick(widget: View) {
        holder.onPhoneClickedCallback.invoke(number)
    }
}

class ChatTextViewHolder(
    val isLinkify: Boolean,
    val viewportWidthProvider: ViewportSizeGetter,
    val binding6: ItemChatDocumentBinding,
    onReactionClickCallback: ChannelConfigurator,
    val onItemClickedCallback: ClickCallback,
    val onPhoneClickedCallback: ClickCallback,
) : ChatViewHolder(AdapterOccupationScheduleBinding.bindItem(binding6.root), onReactionClickCallback) {

    /** The entry click callback under the name the shared click listener calls it by. */
    val onEntryClick: ClickCallback get() = onItemClickedCallback

    override fun getRecyclerView(): RecyclerView = binding6.textList

    override fun getMessageView(): ChatMessageView = binding6.message
    override fun getTextView(): TextView = binding6.secondaryText

    override fun bind(item: ChatEntryBase) {
        super.bind(item)
        // Non-text entries fail with IllegalArgumentException, naming the entry's details.
        if (item !is TextMessageItem) {
            throw IllegalArgumentException("Unexpected type of item: " + item.details)
        }
        val spannable: SpannableString = SpannableString.valueOf(item.text)

        // With isLinkify true, the spans are built by e0_2.n with the phone callback. Otherwise
        // Linkify marks web, email and phone links.
        if (isLinkify) {
            e0_2.n(spannable) { onPhoneClickedCallback.invoke(it) }
        } else {
            Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        }

        binding6.messageText.text = spannable
        binding6.messageText.run {
            // Without LinkMovementMethod, the link spans would render but not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Deleted messages are shown in italic with the theme's secondary text color, and
            // others in normal style with the primary color.
            if (item.isDeleted) {
                setTypeface(null, Typeface.ITALIC)
                setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorSecondary))
            } else {
                setTypeface(null, Typeface.NORMAL)
                setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorPrimary))
            }
            // The item's icon goes at the start of the text, and an icon id of 0 means no drawable
            // there.
            setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            setOnClickListener { onItemClickedCallback.invoke(item) }
        }

        binding6.shouble.visibility = if (item.isWhispered) View.VISIBLE else View.GONE
        binding6.time.text = item.msg.timeLabel
        binding6.msgStatus.setStatusIcon(item.deliveryStatusIcon)
        // The reactions view in this binding is always hidden.
        binding6.reactions.isVisible = false

        bindReply(binding6.repliedMessage, item.msg.repliedMessage)
        bindMessage(item.msg)
        val hideSenderName = shouldHideSender(item)
        // The viewport width getter's result is converted through Number to an int, which drops
        // any fraction.
        val maxW = (viewportWidthProvider.invoke() as Number).toInt()
        val mParent: View = itemView
        val mContentView = binding6.messageText
        val mContainerView = binding6.contentLayout
        ViewLayoutsKt.layoutMessage(item.text, hideSenderName, maxW, mParent, mContentView, mContainerView)
    }
}
