/*
 * Builds the list state for a typed query. CarListBuilder gets the query, the number checker and
 * the sanitizer, and may return the list with an extra number item. The view mode is then chosen
 * for the query and that list.
 */
package app.car

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function

class SearchQueryStateMapper(
    private val presenter: CarContactListPresenter,
    private val query: String,
    private val profile: Profile
) : Function<List<Item>, Any> {
    override fun apply(it: List<Item>): Any {
        val p = presenter
        val list = CarListBuilder.addNumberItemIfMissing(p.context, p.phoneNumberChecker, p.numberSanitizer, it, query)
        return CarListState(profile.displayName(), list, CarListBuilder.viewModeFor(query, list))
    }
}
