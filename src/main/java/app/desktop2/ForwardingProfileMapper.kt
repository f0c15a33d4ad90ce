/*
 * Holds four RxJava mapping steps for the desktop presenter, chosen by kind. Kind 1 turns the
 * optional current profile into a queue-management visibility stream, and it uses kind 0 to decide
 * for each connection whether queues apply. Kind 2 reads a profile and maps it through
 * ProfileMapper. Any other kind flips the boss/secretary rule on the server. An empty optional
 * gives false, or, for the flip, nothing at all.
 */
package app.desktop2

import bosssecretary.BossSecretaryServiceImpl
import callbacks.ProfileMapper
import com.telvafen.myphone.proto.bossSecretaryRule
import com.telvafen.myphone.proto.forwardingProfiles
import com.telvafen.myphone.proto.requestUpdateFwdProfile
import com.telvafen.myphone.proto.enabled
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.desktop.Profile
import core.ProfileCallable
import provisioning.ProfileConsumer
import app.agentlist.QueueServiceImpl
import app.session.ConnectionData as ConnectedData
import app.shared.ConnectionStreams
import java.util.Optional

class ForwardingProfileMapper(
    private val presenter: DesktopPresenter,
    private val kind: Int,
) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        val it = t
            return when (kind) {
                0 -> {
                    val it = it as ConnectedData
                    val features = it.features
                    // Queue status only counts when queues are both licensed and enabled; licensed
                    // but disabled, for example, gives a single false.
                    if (features.queuesLicensed && features.queuesEnabled) {
                        (presenter.queueService as QueueServiceImpl)
                            .statusChanges.map(ListPredicates.NON_EMPTY_LIST)
                    } else Observable.just(false)
                }

                1 -> {
                    val optional = it as Optional<*>
                    val profile = (if (optional.isPresent) optional.get() else null) as Profile?
                    if (profile != null) {
                        // Each connection change switches to that connection's queue stream;
                        // repeated values are dropped before ProfileConsumer sees each one.
                        val updates = ConnectionStreams.connectionData(presenter.myPhoneController)
                            .switchMap(ForwardingProfileMapper(presenter, 0) as Function<Any, Observable<Boolean>>)
                            .distinctUntilChanged()
                            .doOnNext(ProfileConsumer(profile, 1))
                        // The value stored under that preference key is emitted first, with false
                        // as the default, so the screen has a value before the live stream
                        // reports.
                        Observable.merge(
                            Observable.just(
                                profile.prefs.getBoolean("profile.last_queue_management_visibility", false)
                            ),
                            updates,
                        )
                    } else {
                        Observable.just(false)
                    }
                }

                2 -> {
                    val optional = it as Optional<*>
                    val profile = (if (optional.isPresent) optional.get() else null) as Profile?
                    if (profile == null) {
                        Observable.just(false)
                    } else {
                        // ProfileCallable runs when the Single is subscribed, and ProfileMapper
                        // builds the observable from its result.
                        Single.fromCallable(ProfileCallable(profile, 1))
                            .flatMapObservable(ProfileMapper(presenter, 9, profile))
                    }
                }

                else -> {
                    val optional = it as Optional<*>
                    val state = (if (optional.isPresent) optional.get() else null) as Boolean?

                    // Requests the opposite of the current boss/secretary state
                    if (state != null) {
                        // A current state of true sends a request that disables the rule; false
                        // sends one that enables it.
                        val newState = !state
                        val bossSecretaryService = presenter.bossSecretaryService as BossSecretaryServiceImpl
                        val request = requestUpdateFwdProfile {
                            profile = forwardingProfiles {
                                bossSecretaryRule = bossSecretaryRule { enabled = newState }
                            }
                        }
                        // The reply body is dropped: on success the new state is emitted, and an
                        // error passes downstream.
                        bossSecretaryService.client.updateFwdProfile(request)
                            .ignoreElement()
                            .toSingleDefault(newState)
                            .toMaybe()
                    } else Maybe.empty<Boolean>()
                }
            }

    }
}
