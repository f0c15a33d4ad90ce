package app.car

import app.desktop.Profile

/**
 * With an empty query the list is used as it stands, with no extra dialable-number row.
 */
class EmptyQueryStateMapper(private val profile: Profile) : y7.j_2<List<Item>, Any> {
    override fun apply_2(it: List<Item>): Any {
        return CarListState(profile.displayName(), it, CarListBuilder.viewModeFor("", it))
    }
}
