/*
 * Kind 0 turns a chat list snapshot into the presenter's combined stream of its items' updates.
 * Any other kind pairs a profile Optional with a fresh ListState for each emission.
 */
package app.chatlist

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

class SearchMapper(
    private val presenter: ChatListPresenter, private val kind: Int
) : Function<Any, Any> {
    override fun apply(src: Any): Any {
        when (kind) {
            0 -> {
                val data = src as ChatListData
                return presenter.zipItems(data.chats, presenter.chatUpdates)
            }
            else -> {
                val contacts = src as Optional<*>
                val pagerState = ListState(presenter.asserts)
                return (contacts to pagerState)
            }
        }
    }
}
