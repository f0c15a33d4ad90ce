/*
 * Pushes a schedule list result into the fragment: it sets the search layout's view mode, swaps
 * the adapter's items and redraws every row, so the fragment's binding must exist when this is
 * called.
 */
package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleListFragment

class ScheduleDataHandler(private val fragment: ScheduleListFragment) :
    (ScheduleListResult) -> Unit {
    override fun invoke(data: ScheduleListResult) {
        fragment.logger.d(fragment.logTag) { "setData - $data" }
        fragment.binding!!.searchLayout.setViewMode(data.viewMode)
        fragment.adapter.apply {
            items = data.items
            notifyDataSetChanged()
        }
    }
}
