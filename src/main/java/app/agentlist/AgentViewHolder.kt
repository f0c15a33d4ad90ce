package app.agentlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AgentItemBinding

/**
 * One agent row of the queue management screen (R.layout.agent_item); the adapter binds it.
 */
class AgentViewHolder(val binding: AgentItemBinding) : RecyclerView.ViewHolder(binding.root)
