package app.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the list item under a touch: its adapter position and its stable id, which is the
 * selection key.
 */
class RecyclerItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val holder = recyclerView.getChildViewHolder(view) ?: return null
        return object : ItemDetails<Long>() {
            override fun getPosition(): Int = holder.absoluteAdapterPosition

            override fun getSelectionKey(): Long = holder.itemId
        }
    }
}
