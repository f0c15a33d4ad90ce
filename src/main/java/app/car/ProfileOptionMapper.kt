/*
 * Picks the first car list state from the current profile. A signed-in profile leads to its
 * favourite group, which FavoriteGroupMapper turns into a list. No profile gives an empty
 * signed-out state.
 */
package app.car

import app.desktop.Profile
import com.telvafen.widget.SignedOutViewMode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ProfileOptionMapper(private val presenter: CarTeamListPresenter) : Function<Optional<Profile>, Single<CarListState>> {

    override fun apply(profileOpt: Optional<Profile>): Single<CarListState> = profileOpt
        .orElse(null)
        ?.let { profile ->
            val presenceService = presenter.presenceService
            // Only the first favourite-group value is taken. It reaches FavoriteGroupMapper still
            // wrapped in an Optional, so an absent favourite ends in the empty-group state.
            presenceService
                .favoriteGroup
                .firstOrError()
                .flatMap(FavoriteGroupMapper(presenter, profile))
        } ?: Single.just(CarListState("", emptyList(), SignedOutViewMode))
}
