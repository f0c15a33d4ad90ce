package app.agentlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiQueueListBinding

/**
 * One queue row of the queue list (R.layout.li_queue_list); the adapter binds it.
 */
internal class QueueListViewHolder(val binding: LiQueueListBinding) : RecyclerView.ViewHolder(binding.root)
