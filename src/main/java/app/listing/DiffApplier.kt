package app.listing

import androidx.recyclerview.widget.DiffUtil
import app.presence.PresenceAdapter
import app.presence.TeamMember
import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies a worked-out diff on the main thread: the presence adapter takes [items] first, so its
 * size matches the diff, and then hears the changes.
 */
class DiffApplier(@JvmField val adapter: PresenceAdapter, @JvmField val items: List<*>) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(diff: Any) {
        adapter.items = items as List<TeamMember>
        (diff as DiffUtil.DiffResult).dispatchUpdatesTo(adapter)
    }
}
