package app.agentlist

import com.telvafen.syronor.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiQueueListBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import app.shared.ViewFinder

/**
 * Binds queue rows and forwards the tapped item to onClickSubject.
 */
internal class QueueListAdapter(
    private val onClickSubject: PublishSubject<QueueListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The queue list screen's form: it hands in the subject its search text goes through; the
     * adapter keeps it beside its own click subject.
     */
    constructor(searchQuery: io.reactivex.rxjava3.subjects.Subject<com.telvafen.syronor.queues.Filter>) : this(PublishSubject.create<QueueListItem>()) {
        this.searchQuery = searchQuery
    }

    /** The screen's search subject when built by the queue list screen, else null. */
    var searchQuery: io.reactivex.rxjava3.subjects.Subject<com.telvafen.syronor.queues.Filter>? = null
        private set

    /** The item clicks under the name the shared click listener pushes them by. */
    val itemClicks: PublishSubject<QueueListItem> get() = onClickSubject

    /**
     * Replaced by QueueListUpdater after computing the diff against the old list.
     */
    internal var items: List<QueueListItem> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QueueListViewHolder
        val item = items[position]
        viewHolder.binding.title.text = item.name + " " + item.number
        viewHolder.binding.subtitle.text = item.overview
        // The listener captures this position's item, so it is reset on every bind.
        viewHolder.binding.root.setOnClickListener {
            onClickSubject.onNext(item)
        }
    }

    /**
     * Inflates the row and checks its views in order: button, title, subtitle.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_queue_list, parent, false)
        // every view of the row must be present, the button included
        var missingId = R.id.button
        // The button is checked but not kept in the binding.
        if (ViewFinder.findChildViewById(view, R.id.button) as ImageButton? != null) {
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(view, R.id.title) as TextView?
            if (title != null) {
                missingId = R.id.subtitle
                val subtitle = ViewFinder.findChildViewById(view, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    return QueueListViewHolder(LiQueueListBinding(view as LinearLayout, title, subtitle))
                }
            }
        }
        // Reached only when one of the three views is absent from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
