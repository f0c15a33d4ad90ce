/*
 * Serves the chat list binder both as a scroll filter and as a mapper. With tag 0 it turns
 * selected ids into adapter items, and with any other tag it turns a list update into a
 * Completable.
 */
package app.chatlist

import app.reactive.completable.CompletableFrom
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.dispatch4.DispatchCallable
import app.chatlist.ListData as ChatListUpdate

class LoadMoreTrigger(
    private val binder: ChatListBinder,
    private val tag: Int,
) : Function<Any, Any>, Predicate<Any> {

    // Passes when the list is scrolled close to its last loaded item
    override fun test(input: Any): Boolean {
        val view = binder.view

        val layoutManager =
            view.recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findLastVisibleItemPosition()

        val adapter = binder.adapter

        // With 50 items, last visible positions of 40 and up pass and 39 fails. With fewer than
        // ten items the bound is negative, so any position passes.
        return position >= adapter.items.size - 10
    }

    override fun apply(input: Any): Any {
        return when (tag) {
            0 -> {
                input as Set<*>

                val adapter = binder.adapter

                // Ids with no matching item are dropped. A match is the first item whose numeric
                // id equals the selected id.
                input.mapNotNull { chatId ->
                    val id = (chatId as Number).toInt()
                    adapter.items.firstOrNull { ((it as ChatListItem).id as Number).toInt() == id } as ChatListItem?
                }
            }
            else -> {
                val event = input as ChatListUpdate

                val callable = DispatchCallable(
                    binder,
                    2,
                    event
                )

                CompletableFrom(
                    1,
                    callable,
                )
            }
        }
    }
}
