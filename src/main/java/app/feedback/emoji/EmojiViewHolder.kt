package app.feedback.emoji

import androidx.recyclerview.widget.RecyclerView
import bindings.EmojiItemBinding

/** One emoji of the emoji row, holding the row's views. */
class EmojiViewHolder(val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root)
