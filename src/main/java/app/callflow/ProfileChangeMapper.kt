/*
 * Maps a pair of optional profiles to a Completable. Kind 0 turns an old-to-new profile change
 * into a loading step whose errors are logged and then swallowed. Any other kind reconnects the
 * new profile when the controller is disconnected or stopped.
 */
package app.callflow

import app.reactive.completable.CompletableFrom
import app.desktop.Profile
import app.tasks.DispatchRunnable
import app.profiles.MainFwProfileLoader
import app.session.DisconnectedState as Disconnected
import app.session.StoppedState as Failed
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ProfileChangeMapper(val manager: SessionRefCounter, val kind: Int) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        when(kind) {
            0 -> {
                val pair = obj as Pair<*, *>
                val optionalProfileOld = pair.first as Optional<*>?
                val optionalProfile = pair.second as Optional<*>?
                val oldProfile = if (optionalProfileOld != null) {
                    (if (optionalProfileOld.isPresent) optionalProfileOld.get() else null) as Profile?
                } else null
                // The new profile's Optional must not be null, while a null old Optional counts as
                // no old profile.
                optionalProfile!!
                val profile = (if (optionalProfile.isPresent) optionalProfile.get() else null) as Profile?
                val completable = CompletableFrom(1, MainFwProfileLoader(manager, oldProfile, profile, 4))
                    .doOnError(ProfileChangeConsumer(manager,1))
                    .doOnComplete(DispatchRunnable(16, manager))
                // A failed load is logged and then completes normally, while DispatchRunnable runs
                // only after a successful load.
                return completable.onErrorComplete()
            }
            else -> {
                val pair = obj as Pair<*, *>
                val optionalProfile = pair.second as Optional<*>
                val disconnected = manager.controller.connectionStates.value == Disconnected
                val failed = manager.controller.connectionStates.value == Failed
                val result: Completable
                // Both checks read the current state value. fromAction defers the ConnectTask
                // reconnect until subscription, and any other case completes at once.
                if (optionalProfile.isPresent && (disconnected || failed)) {
                    val profile = optionalProfile.get() as Profile
                    result = Completable.fromAction(ConnectTask(manager, profile, 0))
                } else {
                    result = Completable.complete()
                }
                return result
            }
        }
    }
}
