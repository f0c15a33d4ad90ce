package app.chatlist

import androidx.recyclerview.widget.DiffUtil
import app.chatlist.ChatListItem as ChatInfoWithPicture
import app.desktop.CallPairing
import io.reactivex.rxjava3.functions.Function

internal class ChatDiffApplier(
    val adapter: ChatListAdapter,
    val items: List<ChatInfoWithPicture>
) : Function<DiffUtil.DiffResult, Set<Int>> {
    override fun apply(result: DiffUtil.DiffResult): Set<Int> {
        val updated = mutableSetOf<Int>()
        // The first dispatch only records changed positions in updated; the items must be replaced
        // before the second dispatch notifies the adapter.
        result.dispatchUpdatesTo(CallPairing(updated, 7, adapter))
        adapter.items = items
        result.dispatchUpdatesTo(adapter)
        return updated
    }
}
