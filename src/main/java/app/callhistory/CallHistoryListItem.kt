/*
 * Pairs a presentation item with its image data so it can serve as a selectable list row.
 */
package app.callhistory

import app.selection.Identifiable
import com.telvafen.widget.UserImageData

data class CallHistoryListItem(
        @JvmField val item: CallHistoryPresentationItem,
        val imageData: UserImageData
) : Identifiable {
    /**
     * The id comes from the wrapped item's itemId, so two rows that differ only in imageData share
     * an id.
     */
    override val id
        get() = item.itemId
}
