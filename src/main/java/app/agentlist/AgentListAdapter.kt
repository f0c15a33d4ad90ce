package app.agentlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.AgentItemBinding

class AgentListAdapter(val onChipToggled: (AgentListItem, Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	var agentItems: List<AgentListItem> = emptyList()

	override fun getItemCount(): Int = agentItems.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val binding = (holder as AgentViewHolder).binding
		val item = agentItems[position]
		binding.title.text = item.title
		binding.subtitle.text = item.subtitle
		binding.userImage.setImageData(item.imageData, false)
		val context = binding.root.context
		// Both labels are rebuilt on every bind with a "Q " prefix.
		binding.loginChip.text = "Q " + context.getString(2132017896)
		binding.logoutChip.text = "Q " + context.getString(2132017900)
		// At most one chip shows, and only for items the user can manage; with canManage false
		// both are hidden.
		binding.loginChip.visibility = if (item.canManage && !item.isLoggedIn) View.VISIBLE else View.GONE
		binding.logoutChip.visibility = if (item.canManage && item.isLoggedIn) View.VISIBLE else View.GONE
		// Listeners are replaced on each bind so a recycled view acts on its current item.
		binding.loginChip.setOnClickListener(ChipClickListener(this, item, true))
		binding.logoutChip.setOnClickListener(ChipClickListener(this, item, false))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = AgentViewHolder(AgentItemBinding.bind(LayoutInflater.from(parent.context)
		.inflate(R.layout.agent_item, parent, false)))
}
