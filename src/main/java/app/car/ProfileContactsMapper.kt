/*
 * Maps an optional signed-in profile to a stream of car list states for team search. With a
 * profile, it reads the unregistered-extensions setting once, then streams the presenter's search
 * over the profiles observable. Without a profile, it emits one signed-out state and completes.
 */
package app.car

import app.desktop.Profile
import com.telvafen.widget.SignedOutViewMode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ProfileContactsMapper(
    private val presenter: CarTeamListPresenter,
    private val profiles: Observable<String>
) : Function<Optional<Profile>, Observable<CarListState>> {

    /**
     * flatMapObservable turns the one-value setting Single into the search Observable. Every
     * search result therefore uses the setting value read at subscription, and a later change to
     * the setting is not seen by this stream.
     */
    override fun apply(profileOpt: Optional<Profile>): Observable<CarListState> =
        profileOpt
            .orElse(null)
            ?.let { profile ->
                presenter.settingsService
                    .booleanFlow("settings.show_unregistered_extensions", false)
                    .firstOrError()
                    .flatMapObservable { showUnregistered ->
                        presenter.searchTeam(profiles, profile, showUnregistered)
                    }
            } ?:
                Observable.just(
                    CarListState("", emptyList(), SignedOutViewMode)
                )
}
