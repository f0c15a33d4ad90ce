/*
 * Maps RecyclerView positions to adapter item ids and back, so selection keys follow items rather
 * than positions.
 */
package app.selection

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class AdapterItemIds(
    private val recyclerView: RecyclerView
) : ItemKeyProvider<Long>(SCOPE_MAPPED) {
    override fun getKey(position: Int): Long? = recyclerView.adapter?.getItemId(position)

    override fun getPosition(key: Long): Int {
        val adapter = recyclerView.adapter ?: return RecyclerView.NO_POSITION
        // Scans every position and returns the first whose id matches, or NO_POSITION if none
        // matches.
        return (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == key }
            ?: RecyclerView.NO_POSITION
    }
}
