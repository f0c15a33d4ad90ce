/*
 * Keeps the title view of a chat list header row for binding.
 */
package app.chatlist

import android.widget.TextView
import app.views.ChatTitleBinding as ChatHeaderBinding

class HeaderViewHolder(binding: ChatHeaderBinding) : BaseChatViewHolder(binding.root) {

    val titleView: TextView = binding.title
}
