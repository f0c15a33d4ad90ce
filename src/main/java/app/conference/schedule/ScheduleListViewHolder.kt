package app.conference.schedule

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewModelLazy
import com.telvafen.syronor.conference.ScheduleListFragment

/**
 * The root of the binding must be a RelativeLayout, or the cast fails when the holder is built.
 */
class ScheduleListViewHolder(
    val binding: ViewModelLazy,
    val listener: ScheduleListFragment,
) : RecyclerView.ViewHolder(binding.root as RelativeLayout)
