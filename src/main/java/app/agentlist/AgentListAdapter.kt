package app.agentlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.AgentItemBinding
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.callhistory.CallHistoryContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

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

	/**
	 * The queue management screen's form of the adapter: its row events come out as streams,
	 * delivered on the main thread of [schedulers]; the login/logout chips have no handler here.
	 */
	constructor(schedulers: SchedulerProvider) : this({ _, _ -> }) {
		this.schedulers = schedulers
	}

	var schedulers: SchedulerProvider? = null

	val showAllAgentsSubject: PublishSubject<Boolean> = PublishSubject.create()
	val actionSubject: PublishSubject<CallHistoryContract.Action> = PublishSubject.create()
	internal val agentClickSubject: PublishSubject<Agent> = PublishSubject.create()
	val selectedNumbers: BehaviorSubject<Set<String>> = BehaviorSubject.createDefault(emptySet())

	/** The horizontal scroll offset of the rows, set back to 0 by [resetScrollPosition]. */
	var scrollOffset = 0

	private fun <T : Any> onMain(source: Observable<T>): Observable<T> =
		schedulers?.let { source.observeOn(it.mainThread()) } ?: source

	/** The desired "show all agents" state, each time the user asks to change it. */
	val showAllAgentsClickEvents: Observable<Boolean> get() = onMain(showAllAgentsSubject)

	/** The actions (call, chat, SMS, ...) picked on a row. */
	val actions: Observable<CallHistoryContract.Action> get() = onMain(actionSubject)

	/** The agents whose row was tapped. */
	internal val agentClicks: Observable<Agent> get() = onMain(agentClickSubject)

	/** The numbers picked in the list, the current set first. */
	val numberSelections: Observable<Set<String>> get() = onMain(selectedNumbers)

	/** A sideways scroll of the list drops the stored offset of the rows. */
	fun resetScrollPosition(dx: Int) {
		if (dx != 0) scrollOffset = 0
	}
}
