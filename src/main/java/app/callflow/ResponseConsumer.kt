/*
 * Handles one kind of controller response per instance: the kind fixed at construction decides how
 * each emitted item is cast and where it goes. Kind 0 queues unread-count responses in the state,
 * 1 deactivates a profile when the Optional holds one, 2 applies system parameters, and any other
 * kind republishes providers. An item of another type than the kind expects fails with
 * ClassCastException.
 */
package app.callflow

import app.desktop.Profile
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseAvailableProviders
import com.telvafen.myphone.proto.ResponseUnreadMessagesCount
import java.util.Optional
import io.reactivex.rxjava3.functions.Consumer

class ResponseConsumer
    (val protocol: MyPhoneController, val kind: Int): Consumer<Any> {
    override fun accept(t: Any) {

        when (kind) {
        0 -> {
            val r: ResponseUnreadMessagesCount = t as ResponseUnreadMessagesCount

            protocol.logger.verbose(CONTROLLER_TAG) { "requestUnreadMessagesCount: got ${r.itemsCount} parties" }
            protocol.state.unreadCounts.offer(r)
        }
        1 -> {
            val profile: Optional<*> = t as Optional<*>
            if (profile.isPresent) {
                protocol.profileRegistry.deactivateProfile(profile.get() as Profile)
            }
        } 2 -> {
            val m: GenericMessage = (t as GenericMessage)
            if (m.hasSystemParameters()) {
                // The state takes the new parameters before handleSystemParameters is called, so
                // they are already stored when it runs.
                protocol.state.updateSystemParams(m.systemParameters)
                protocol.handleSystemParameters(m.systemParameters, true)
            }
        } else -> {
        val m1: GenericMessage = (t as GenericMessage)
        if (m1.hasMyProviders()) {
            protocol.providersSubject.onNext(m1.myProviders)
        } else {
            // A message without providers still emits the default instance, so subscribers receive
            // a value for every message.
            protocol.providersSubject.onNext(ResponseAvailableProviders.getDefaultInstance())
        }
    } }
    }
}
