/*
 * Combines the BLF items, the search text and the direct-only flag into a list result with a view
 * state. An item is kept when its title or details contain the trimmed query, ignoring case. In
 * direct-only mode, its target must also be a forwarding profile, audio settings or shared
 * parking.
 */
package app.blf

import app.desktop.BlfItemsResult
import com.telvafen.widget.Empty as EmptyState
import com.telvafen.widget.Content as ItemsState
import com.telvafen.widget.NoResults as NoMatchState

class BlfSearchFilter(val blfPresenter: BlfPresenterImpl) :
    io.reactivex.rxjava3.functions.Function3<List<BlfItem>, String, Boolean, BlfItemsResult> {
    override fun apply(
        blfItems: List<BlfItem>,
        searchText: String,
        directOnly: Boolean
    ): BlfItemsResult {
        val query = searchText.trim().toString()
        return blfItems.let { iterable ->
            if (query.isNotEmpty() || directOnly) iterable.filter { blf ->
                val titleMatches = blf.title.contains(query, true)
                val detailsMatch = blf.details.contains(query, true)
                val allowedType = !directOnly || blf.blf is ForwardingProfileData
                        || blf.blf is AudioSettings || blf.blf is SharedParking
                (titleMatches || detailsMatch) && allowedType
            } else iterable
        }.let { iterable ->
            when {
                iterable.count() > 0 -> BlfItemsResult(
                    iterable,
                    ItemsState,
                    directOnly
                )
                // An empty result shows the no-match state only when a query was typed. Otherwise
                // it shows the empty state, for example in direct-only mode with no allowed items.
                query.isNotEmpty() -> BlfItemsResult(
                    emptyList(),
                    NoMatchState, directOnly
                )
                else -> BlfItemsResult(emptyList(), EmptyState, directOnly)
            }
        }
    }
}
