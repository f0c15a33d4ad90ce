/*
 * Turns the participant entries found for a search text into a car list state under a given title.
 * CarListBuilder adds an entry for the typed number when it is missing and chooses the view mode.
 */
package app.car

import io.reactivex.rxjava3.functions.Function
import app.car.CarListBuilder.addNumberItemIfMissing
import app.car.CarListBuilder.viewModeFor

class SearchResultMapper(
    private val presenter: CarTeamListPresenter,
    private val searchText: String,
    private val title: String
) : Function<List<ParticipantItemListEntry>, CarListState> {

    override fun apply(listItems: List<ParticipantItemListEntry>): CarListState {
        // The presenter's context, phone number checker and number sanitizer go along with the
        // search text. The returned list, not listItems, is what the state holds.
        val items = addNumberItemIfMissing(
            presenter.context,
            presenter.phoneNumberChecker,
            presenter.numberSanitizer,
            listItems,
            searchText
        )
        // The view mode is chosen from the search text and the final list, so an added number
        // entry counts toward it.
        val viewMode = viewModeFor(searchText, items)
        return CarListState(
            title,
            items,
            viewMode
        )
    }
}
