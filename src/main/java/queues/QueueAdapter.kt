package queues

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agentlist.QueueListAdapter
import app.agentlist.QueueListItem
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The queue list of the queue management screen: queue rows (R.layout.li_queue_list, bound by
 * the queue list's own adapter); a tap on a row goes to [onQueueClick].
 */
class QueueAdapter(private val onQueueClick: (QueueListItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val clicks = PublishSubject.create<QueueListItem>()
    private val rows = QueueListAdapter(clicks)

    init {
        clicks.subscribe { onQueueClick(it) }
    }

    /** Replaces the shown queues with [list] and redraws the rows. */
    fun submitList(list: List<QueueListItem>) {
        rows.items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        rows.onBindViewHolder(holder, position)
}
