package app.voicemail

import app.shared.ControllerObservables
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Stage descriptors for the [VoicemailService] streams. The first maps an optional profile to
 * the controller contact stream, or to an empty list when there is no profile; the second maps
 * the login state to a controller data stream or to the profile stream.
 */
internal class ProfileGate(
    val owner: VoicemailService,
    val kind: Int
) : Function<Any, Any> {
    /**
     * Both branches return a stream, so callers flatten the result rather than map it.
     */
    override fun apply(item: Any): Any = when (kind) {
        0 -> {
            val optional = item as Optional<*>
            if (optional.isPresent) {
                // With a present profile, the result follows the controller contacts stream.
                owner.myPhoneController.myPhoneStates.switchMap(VoicemailStreamFunctions.SWITCH_TO_LIST)
            } else {
                // With no profile, a single empty list is emitted, so downstream receives a value
                // instead of waiting.
                Observable.just(emptyList<Any>())
            }
        }
        else -> {
            val isLoggedIn = item as Boolean
            if (isLoggedIn) {
                // When logged in, data comes from the controller's own info; otherwise it falls
                // back to the profile stream.
                ControllerObservables
                    .observeMyInfo(owner.myPhoneController)
                    .map(VoicemailStreamFunctions.MAP_DATA)
            } else {
                owner.profileStream.map(VoicemailStreamFunctions.MAP_LIST)
            }
        }
    }
}
