/*
 * Swaps in a new item list once its diff is ready and returns true only when both lists are
 * non-empty and the new first id is larger, e.g. 10 to 12.
 */
package app.voicemail

import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.functions.Function

internal class VoicemailListUpdater(
    val items: List<VoicemailListItem>,
    val adapter: VoicemailsAdapter
) : Function<DiffUtil.DiffResult, Boolean> {
    override fun apply(diffResult: DiffUtil.DiffResult): Boolean {
        val firstItem = items.firstOrNull()
        val newLastItemDone = firstItem != null
            && adapter.items.isNotEmpty()
            && firstItem.id > (adapter.items.first() as VoicemailListItem).id
        // Set before dispatching so the adapter's notify calls read the new list.
        adapter.items = items
        diffResult.dispatchUpdatesTo(adapter)

        return newLastItemDone
    }
}
