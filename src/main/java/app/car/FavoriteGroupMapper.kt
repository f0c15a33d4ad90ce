/*
 * Turns the optional favourite group into a single car list state. When a group is present, it
 * reads the unregistered-extensions setting once and lets the presenter build the team list for
 * that group and profile. When there is none, it emits an empty list in the empty-group view mode.
 */
package app.car

import app.desktop.LogLevel.Verbose
import app.desktop.Profile
import app.chats.data.GroupInfo
import com.telvafen.widget.EmptyGroupViewMode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class FavoriteGroupMapper(
    private val presenter: CarTeamListPresenter,
    private val profile: Profile
) : Function<Optional<GroupInfo>, Single<CarListState>> {

    override fun apply(favGroupOpt: Optional<GroupInfo>): Single<CarListState> {
        presenter.logger.log(Verbose, CarTeamListPresenter.LOG_TAG) {
            "favorites group = $favGroupOpt"
        }
        // orElse(null) turns the Java Optional into a nullable value, so Kotlin's null check can
        // pick the branch.
        val favGroup = favGroupOpt.orElse(null)
        return if (favGroup != null) {
            // firstOrError takes only the setting's current value, so the Single completes. If the
            // flow ends before giving a value, the Single fails instead.
            presenter.settingsService
                .booleanFlow("settings.show_unregistered_extensions", false)
                .firstOrError()
                .flatMap { showUnregistered ->
                    presenter.teamList(favGroup, profile, showUnregistered)
                }
        } else {
            Single.just(CarListState("", emptyList(), EmptyGroupViewMode))
        }
    }
}
