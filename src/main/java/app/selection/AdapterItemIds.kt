package app.selection

import androidx.recyclerview.widget.RecyclerView
import app.util.AbstractIdSource

class AdapterItemIds(
    private val recyclerView: RecyclerView
) : AbstractIdSource() {
    /**
     * Returns null while the RecyclerView has no adapter attached.
     */
    override fun itemIdAt(position: Int): Long? = recyclerView.adapter?.getItemId(position)
}
