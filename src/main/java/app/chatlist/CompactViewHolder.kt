/*
 * Caches the image, name and extension views of one inflated recipient row so binding code reaches
 * them directly.
 */
package app.chatlist

import android.widget.TextView
import app.databinding.RecipientItemBinding
import com.telvafen.widget.UserImage

class CompactViewHolder(binding: RecipientItemBinding) : BaseChatViewHolder(binding.root) {

    val image: UserImage = binding.image
    val nameView: TextView = binding.name
    val extensionView: TextView = binding.extension
}
