/*
 * Caches the avatar, name, extension, party, time, icon and badge views of one inflated chat row,
 * so binding code fills them without further lookups.
 */
package app.chatlist

import android.widget.ImageView
import android.widget.TextView
import app.databinding.ChatBinding
import com.telvafen.widget.UserImage

class DetailedViewHolder(binding: ChatBinding) : BaseChatViewHolder(binding.root) {

    val image: UserImage = binding.image
    val nameView: TextView = binding.name
    val extensionView: TextView = binding.extension
    val partyView: TextView = binding.party
    val timeView: TextView = binding.time
    val iconView: ImageView = binding.icon
    val badgeView: ImageView = binding.badge
}
