package app.car

import app.desktop.Profile

class SearchQueryStateMapper(
    private val presenter: CarContactListPresenter,
    private val query: String,
    private val profile: Profile
) : y7.j_2<List<Item>, Any> {
    /**
     * Appends an item for a query that looks like a phone number when no contact already matches
     * it.
     */
    override fun apply_2(it: List<Item>): Any {
        val p = presenter
        val list = CarListBuilder.addNumberItemIfMissing(p.context, p.phoneNumberChecker, p.numberSanitizer, it, query)
        return CarListState(profile.displayName(), list, CarListBuilder.viewModeFor(query, list))
    }
}
