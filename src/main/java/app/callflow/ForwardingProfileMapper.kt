/*
 * Turns the extension info into a request that switches the extension to its forwarding profile of
 * one status. `PresenceRepository.setFwProfile` casts this mapper to a `Completable` function, so
 * `apply` returns a `Completable`.
 */
package app.callflow

import app.forwarding2.AvailabilityStatus
import app.functions.Function
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.requestChangeStatus

internal class ForwardingProfileMapper(private val forwardingType: AvailabilityStatus,
    private val repository: PresenceRepository
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Takes the first profile whose name matches the status ignoring case. Throwing here fails
        // the `Completable` chain.
        val profile = (t as MyExtensionInfo)
                .myProfiles
                .itemsList
                .firstOrNull {
            AvailabilityStatus.findStateIgnoreCase(it.name) == forwardingType
        }
                ?: throw IllegalArgumentException("No forwarding profile of type $forwardingType")

        // Only the completion or error of the server's answer is kept; its value is dropped.
        val ss = repository.myPhoneController.startSession(requestChangeStatus {
            profileId = profile.id
        })
        return ss.ignoreElement()
    }
}
