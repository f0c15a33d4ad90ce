package callbacks

import app.desktop.Profile
import app.desktop2.DesktopPresenter
import app.desktop2.ForwardingProfileMapper
import app.shared.ConnectionStreams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import provisioning.ProfileConsumer

/**
 * The launcher presenter's per-profile mappings, picked by kind:
 * 9 takes the profile's stored queue-management visibility and gives it first, then the live
 * visibility of each connection (stored back into the profile as it changes).
 */
class ProfileMapper(
    private val presenter: DesktopPresenter,
    private val kind: Int,
    private val profile: Profile,
) : Function<Any, Observable<Boolean>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Observable<Boolean> = when (kind) {
        9 -> {
            val updates = ConnectionStreams.connectionData(presenter.myPhoneController)
                .switchMap(ForwardingProfileMapper(presenter, 0) as Function<Any, Observable<Boolean>>)
                .distinctUntilChanged()
                .doOnNext(ProfileConsumer(profile, 1))
            Observable.merge(Observable.just(value as Boolean), updates)
        }
        else -> throw IllegalStateException("Unknown profile mapping $kind")
    }
}
