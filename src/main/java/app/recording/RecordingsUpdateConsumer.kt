/*
 * Applies a new recordings state: the view mode always reaches the search layout, and when it is
 * not loading, stale selections are dropped before the adapter takes the new items.
 */
package app.recording

import app.desktop.LogLevel
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.widget.Loading as LoadingViewMode
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Consumer

class RecordingsUpdateConsumer(private val fragment: RecordingsFragment) : Consumer<Any> {
    override fun accept(it: Any) {
        it as RecordingsListData
        (fragment.binding!!.primary as SearchLayoutView).setViewMode(it.viewMode)
        if (it.viewMode != LoadingViewMode) {
            val recordings = it.items
            fragment.logger.log(LogLevel.Info, fragment.logTag) { "displaying ${recordings.size} recordings" }

            // Drop selections whose recordings are no longer listed
            for (id in fragment.selectionTracker.selection2) {
                // Selection ids are Int but tracker keys are Long, hence the conversion.
                if (recordings.none { item -> item.recording.id == id }) {
                    fragment.selectionTracker.tracker.deselect(id.toLong())
                }
            }

            with(fragment) {
                adapter.items = recordings
                // The whole list is redrawn because no item-level changes are computed.
                adapter.notifyDataSetChanged()
            }
        }
    }

}
