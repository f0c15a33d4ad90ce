/*
 * Wraps a result list in a CarListState titled with the profile name, using the view mode for an
 * empty query.
 */
package app.car

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function

class EmptyQueryStateMapper(private val profile: Profile) : Function<List<Item>, Any> {
    override fun apply(it: List<Item>): Any {
        return CarListState(profile.displayName(), it, CarListBuilder.viewModeFor("", it))
    }
}
