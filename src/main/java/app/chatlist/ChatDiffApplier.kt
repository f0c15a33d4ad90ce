/*
 * Applies a computed DiffUtil result to the chat list adapter and returns the set that a
 * CallPairing fills during the first dispatch.
 */
package app.chatlist

import androidx.recyclerview.widget.DiffUtil
import app.chatlist.ChatListItem as ChatInfoWithPicture
import app.desktop.CallPairing
import io.reactivex.rxjava3.functions.Function

internal class ChatDiffApplier(
    val adapter: ChatListAdapter,
    val items: List<*>
) : Function<Any, Set<Int>> {
    override fun apply(value: Any): Set<Int> {
        val result = value as DiffUtil.DiffResult
        val updated = mutableSetOf<Int>()
        result.dispatchUpdatesTo(CallPairing(updated, 7, adapter))
        // The new items are set before the second dispatch, so the adapter already holds the new
        // list when it is told about the changes.
        adapter.items = items
        result.dispatchUpdatesTo(adapter)
        return updated
    }
}
