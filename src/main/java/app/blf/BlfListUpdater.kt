package app.blf

import androidx.recyclerview.widget.DiffUtil.DiffResult as m_2
import app.rx.functions.Consumer

/**
 * Applies a computed diff to the adapter after swapping in the new list.
 */
class BlfListUpdater(
    val adapter: BlfAdapter,
    val list: List<BlfItem>
) : Consumer<m_2> {
    override fun accept(diff: m_2) {
        // Items must be replaced before dispatching, so the adapter's size matches the diff.
        adapter.items = list
        diff.dispatchUpdatesTo(adapter)
    }
}
