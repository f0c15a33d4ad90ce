package app.dispatch3

import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryListItem
import app.callhistory.CallHistoryType2
import app.desktop.Profile
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.widget.Content
import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of list streams, by kind, over the values captured at construction. Kind 18 (call
 * history): the rows with their presence badges become the list's data, again whenever sending
 * SMS becomes allowed or not; no rows show "no results" while searching, else the empty view.
 */
@Suppress("UNCHECKED_CAST")
class MenuPopupWrapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Function<Any, ObservableSource<Any>> {

    /** The chat a chat-menu action works on; BackgroundTask kind 14 swaps in the unarchived copy. */
    @JvmField var current: Any? = null

    override fun apply(value: Any): ObservableSource<Any> = when (kind) {
        18 -> {
            val owner = first as CallHistoryManager
            val profile = second as Profile
            val type = third as CallHistoryType2
            val query = fourth as String
            val items = value as List<CallHistoryListItem>
            val viewMode = when {
                items.isNotEmpty() -> Content
                query.trim().isNotEmpty() -> NoResults
                else -> Empty
            }
            owner.smsEnabled.map { smsEnabled ->
                CallHistoryListData(
                    items, viewMode, false, smsEnabled, false, false, profile.subtitle, type, query
                ) as Any
            }
        }
        else -> throw IllegalStateException("MenuPopupWrapper kind $kind")
    }
}
