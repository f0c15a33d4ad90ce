package app.chatlist

import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import app.desktop.Profile

import com.telvafen.widget.SearchLayoutView.ViewMode
import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults

import io.reactivex.rxjava3.functions.Function

class ViewModeMapper(
    private val query: String,
    private val presenter: ChatListPresenter,
    private val profile: Profile,
    private val isActive: Boolean
) : Function<List<Any?>, Any> {
    /**
     * Wraps the items in ListData only after the chained cache update step.
     */
    override fun apply(items: List<Any?>): Any {
        // Only the unfiltered list is written back to the cache
        val update = if (query.isEmpty()) {
            val cache = presenter.chatListCache as LocalChatListCache
            // The cache is cast to LocalChatListCache, so any other ChatListCache implementation
            // fails here.
            Completable.fromAction(CacheUpdateAction(cache, profile.title, items, isActive))
                .subscribeOn(RxSchedulers.main)
        } else {
            Completable.complete()
        }
        // Empty items pick NoResults for a typed query and the Empty mode otherwise.
        return update.toSingleDefault(
            ListData(
                items,
                if (items.isEmpty()) if (query.isNotEmpty()) NoResults else Empty else ViewMode.Results
            )
        )
    }
}
