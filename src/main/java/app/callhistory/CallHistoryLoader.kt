/*
 * Builds the call-history list state from a pair of items and a search query, or an error state
 * from a Throwable, depending on id. For a pair, the items are filtered by the query's terms and
 * each remaining item gets a presence-icon stream. combineLatest joins those streams into one
 * list, and switchMap hands each list to MenuPopupWrapper. An initial empty CallHistoryListData is
 * emitted first, and OnErrorReturnObservable passes failures to CallHistoryErrorStep.
 */
package app.callhistory

import app.callflow.OnErrorReturnObservable
import io.reactivex.rxjava3.functions.Function
import app.desktop.Profile
import app.dialog.NumberParser
import app.dispatch3.MenuPopupWrapper
import app.util.AppSchedulers
import kotlin.Pair
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.DefaultState
import io.reactivex.rxjava3.core.Observable

class CallHistoryLoader(
    val owner: CallHistoryManager,
    val profile: Profile,
    val type: CallHistoryType2,
    val id: Int
) : Function<Any, Any> {

    /**
     * Id 0 expects a Pair of items and the raw query; any other id expects a Throwable and builds
     * the error state with an empty query. Any other input type fails the cast with
     * ClassCastException.
     */
    override fun apply(value: Any): Any = when (id) {
        0 -> {
            val input = value as Pair<List<CallHistoryPresentationItem>, String>
            var items = input.first
            val query = input.second
            val normalized = NumberParser.normalize(query.trim())
            // If normalizing the trimmed query leaves nothing, no filtering happens and every item
            // is kept.
            if (normalized.isNotEmpty()) {
                // For example, parts "ann" and "12" keep an item whose first name holds "Ann" and
                // whose number holds "12", since matching ignores case.
                val parts = NumberParser.SEARCH_SEPARATOR.split(normalized)
                // every search term has to match one of the searchable fields
                items = items.filter { item ->
                    parts.all { part ->
                        item.extendedNameForSearch?.contains(part, true) == true ||
                            item.firstNameForSearch?.contains(part, true) == true ||
                            item.lastNameForSearch?.contains(part, true) == true ||
                            item.partyNumber?.contains(part, true) == true
                    }
                }
            }
            // combineLatest over no sources completes without emitting, so an empty result is
            // emitted directly instead.
            val listItems = if (items.isEmpty()) {
                Observable.just(emptyList<CallHistoryListItem>())
            } else {
                // Builds one source per item, in item order, so the combined list keeps the
                // filtered order.
                val observables = items.map { item ->
                    (if (item.extension.length > 0) {
                        // Items without an extension get a single Empty drawable, so every source
                        // emits at least once, which combineLatest needs before its first
                        // emission.
                        owner.presenceService.observeExtension(
                            item.extension, item.bridgeNumber
                        )
                    } else Observable.just(DrawableEntity.Empty)).map(PresenceIconMapper(item))
                }
                (if (observables.isEmpty()) {
                    Observable.just(emptyList<CallHistoryListItem>())
                } else {
                    // Re-emits the whole list whenever any single item's presence changes.
                    Observable.combineLatest(
                        observables, CallHistoryRowCombiners.ARRAY_TO_LIST
                    )
                }).observeOn(AppSchedulers.scheduler())
            }
            // switchMap drops the work for an older list as soon as a newer presence update
            // arrives.
            val results = listItems.switchMap(
                MenuPopupWrapper(
                    owner, profile, type, query, 18
                )
            )
            val subtitle = profile.subtitle
            // concat guarantees the empty initial state comes before any result, and errors from
            // either part go to CallHistoryErrorStep.
            OnErrorReturnObservable(
                Observable.concat(
                    Observable.just(
                        CallHistoryListData(
                            emptyList(),
                            DefaultState,
                            false,
                            false,
                            false,
                            false,
                            subtitle,
                            type,
                            query
                        )
                    ), results
                ), CallHistoryErrorStep(
                    owner, profile, type, query, 19
                ), 5
            )
        }
        else -> CallHistoryManager.toErrorState(
            owner,
            profile.subtitle,
            type,
            "",
            value as Throwable
        )
    }

}
