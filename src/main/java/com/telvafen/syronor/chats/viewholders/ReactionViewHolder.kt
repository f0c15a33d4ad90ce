package com.telvafen.syronor.chats.viewholders

import androidx.recyclerview.widget.RecyclerView
import bindings.AdapterOccupationScheduleBinding
import app.chats.data.LambdaDispatch

/**
 * Keeps the click listener so each bound chip can report its reaction.
 */
class ReactionViewHolder(val binding: AdapterOccupationScheduleBinding, onClickListener: (app.chat2.Reaction) -> Any?) : RecyclerView.ViewHolder(binding.root) {
    val clickListener = onClickListener

    /** The reaction click callback under the name the shared click listener calls it by. */
    val onReactionClick: (app.chat2.Reaction) -> Any? get() = clickListener
}
