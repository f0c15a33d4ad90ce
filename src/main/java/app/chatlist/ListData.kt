/*
 * Pairs list items with a layout view mode; the shared empty instances differ only in Empty versus
 * NoResults.
 */
package app.chatlist

import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.Empty
import com.telvafen.widget.NoResults

data class ListData(
    val items: List<@JvmSuppressWildcards Any?>,
    val viewMode: SearchLayoutView.ViewMode
) : ListResult {
    companion object {
        val EMPTY = ListData(listOf(), Empty)
        val EMPTY_NO_RESULTS = ListData(listOf(), NoResults)
    }
}
