/*
 * Shows one chip per Reaction with its emoji and count. A chip is marked activated when the
 * reaction is the user's own, and every chip's selected state follows the shared selectionEnabled
 * flag. Setting reactions or selectionEnabled does not notify the adapter, so the caller must call
 * refresh afterwards. A tap passes the chip's Reaction to the listener given to the constructor,
 * by way of the holder.
 */
package com.telvafen.syronor.chats.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.AdapterOccupationScheduleBinding
import app.chat2.Reaction
import com.telvafen.syronor.R
import app.chats.data.LambdaDispatch

class ReactionAdapter(val clickListener: (Reaction) -> Any?) : RecyclerView.Adapter<ReactionViewHolder>() {
    var selectionEnabled: Boolean = false
    var reactions: List<Reaction> = emptyList()

    override fun getItemCount(): Int = reactions.size

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        val selectEnabled = selectionEnabled
        val reaction = reactions[position]

        val binding = holder.binding
        binding.text.text = reaction.emoji
        binding.text2.text = reaction.count
        val isSelected = reaction.isOwn
        binding.root.isActivated = isSelected
        // The same flag applies to every chip, so changing it means redrawing all of them.
        binding.root.isSelected = selectEnabled
        binding.root.setOnClickListener {
            holder.clickListener.invoke(reaction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val mandatory = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_occupation_schedule, parent, false)
        return ReactionViewHolder(AdapterOccupationScheduleBinding.bind(mandatory), clickListener)
    }

    /** Redraws every chip after the reactions or the selection mode change. */
    fun refresh() = notifyDataSetChanged()
}
