/*
 * Shows schedule rows in a RecyclerView. onCreateViewHolder inflates the row and checks for its
 * required child views, then wraps them in a ScheduleListItemBinding for a ScheduleListViewHolder.
 * onBindViewHolder fills that binding from the item at the position. Taps go back to the holder
 * along with the bound item.
 */
package app.conference.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.ScheduleListItemBinding
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleListFragment
import androidx.core.content.ContextCompat
import app.shared.ViewFinder

class ScheduleListAdapter(val fragment: ScheduleListFragment) : RecyclerView.Adapter<ScheduleListViewHolder>() {

    /**
     * Both getItemCount and onBindViewHolder read this list, which callers replace as a whole.
     */
    var items = emptyList<ItemData>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ScheduleListViewHolder, position: Int) {
        // The click listeners below capture this item. They are set again on every bind, so a
        // recycled holder reports the row it now shows.
        val item = items[position]
        val binding = holder.binding
        val icon = binding.second as ImageView
        // Only Audio gets the phone icon, and any other meeting type shows the video icon.
        icon.setImageResource(if (item.type == ScheduledMeetingType.Audio) R.drawable.phone else R.drawable.video)
        val colorId = if (item.isActive) R.color.colorActiveCall else R.color.callDetailsColor
        icon.apply {
            // Calling mutate first gives this view its own drawable state, so the tint does not
            // recolor other views that use the same drawable.
            drawable.mutate().setTint(ContextCompat.getColor(context, colorId))
        }
        (binding.third as TextView).text = item.name
        (binding.fourth as TextView).text = item.details
        (binding.first as ImageButton).setOnClickListener { holder.onActionClick(item) }
        (binding.root as RelativeLayout).setOnClickListener { holder.onRowClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleListViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.schedule_list_item, parent, false)
        // Tracks the id of the child view currently being looked up, for the error message
        var missingId = 2131362004
        // The lookups run in a fixed order and stop at the first null, so missingId keeps the id
        // of the view that was missing.
        val button = ViewFinder.findChildView(view, 2131362004) as ImageButton?
        if (button != null) {
            missingId = 2131362390
            val icon = ViewFinder.findChildView(view, 2131362390) as ImageView?
            if (icon != null) {
                missingId = 2131362452
                val nameText = ViewFinder.findChildView(view, 2131362452) as TextView?
                if (nameText != null) {
                    missingId = 2131362453
                    val detailsText = ViewFinder.findChildView(view, 2131362453) as TextView?
                    if (detailsText != null) {
                        missingId = 2131362505
                        // The two LinearLayout children are only checked for presence and are not
                        // passed into the binding.
                        if (ViewFinder.findChildView(view, 2131362505) as LinearLayout? != null) {
                            missingId = 2131362535
                            if (ViewFinder.findChildView(view, 2131362535) as LinearLayout? != null) {
                                val layout = view as RelativeLayout
                                val binding = ScheduleListItemBinding(layout, button, icon, nameText, detailsText, 13)
                                return ScheduleListViewHolder(binding, fragment)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. getResourceName turns that
        // recorded id into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
