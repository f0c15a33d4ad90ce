/*
 * Acts when the message list stops scrolling. It signals an idle event, and if there are messages
 * it publishes whether the last one is fully visible. It also asks for older messages when the top
 * is near.
 */
package app.chat2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.chats.ChatFragment

class ChatScrollListener(private val fragment: ChatFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing runs during drags or flings.
        if (newState == 0) {
            val value = fragment.scrollIdleEvents
            value.onNext(Unit)
            if (fragment.messagesAdapter.items.size > 0) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePos = manager.findFirstVisibleItemPosition()
                fragment.log.d(fragment.logTag) { "Scroll, first visible pos - $firstVisiblePos, last completely visible pos - ${manager.findLastCompletelyVisibleItemPosition()}" }
                val isLastItem = fragment.chatViewModel
                    .state
                    .scrolledToBottom
                // True when the last completely visible position is the adapter's last index; e.g.
                // with 50 items, position 49 gives true and 48 gives false.
                val deletingItems = fragment.messagesAdapter.items.size == 0
                        || (
                        fragment.binding!!.messagesList.layoutManager as LinearLayoutManager
                        )
                    .findLastCompletelyVisibleItemPosition() == fragment.messagesAdapter.items.size - 1
                isLastItem.onNext(deletingItems)
                // Within ten rows of the top, e.g. first visible position 7, a load is requested,
                // but not while paging is already loading.
                if (firstVisiblePos < 10 && !fragment.chatViewModel.paging.loading) {
                    fragment.chatViewModel.state.loadMoreRequests.onNext(Unit)
                }
            }
        }
    }
}
