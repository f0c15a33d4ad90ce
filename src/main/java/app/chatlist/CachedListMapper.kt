package app.chatlist

import com.telvafen.widget.Content

import io.reactivex.rxjava3.functions.Function

object CachedListMapper : Function<List<Any?>, ListData> {
    override fun apply(list: List<Any?>): ListData {
        // An empty cached list maps to the shared NoResults instance rather than an
        // empty Content.
        if (list.isEmpty()) {
            return ListData.EMPTY_NO_RESULTS
        }
        return ListData(list, Content)
    }
}
