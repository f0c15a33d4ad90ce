package app.conference.schedule

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import binding.ScheduleListItemBinding
import com.telvafen.syronor.conference.ScheduleListFragment

/**
 * The root of the binding must be a RelativeLayout, or the cast fails when the holder is built.
 */
class ScheduleListViewHolder(
    val binding: ScheduleListItemBinding,
    @JvmField val listener: ScheduleListFragment,
) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {
    /** The row's action button deletes its schedule. */
    fun onActionClick(item: ScheduleItemData) = ScheduleListClickListener(this, item, 0).onClick(itemView)

    /** A tap on the row opens its schedule. */
    fun onRowClick(item: ScheduleItemData) = ScheduleListClickListener(this, item, 1).onClick(itemView)
}
