package app.forwarding

import app.blocklist.NumberType
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The two steps of ForwardDestinationService.observeDestination, picked by [kind]:
 * 2 (isExtension, number, service) looks the destination's number up, given the pair of the
 * MyPhone state and the name-order flag, and gives the candidate it names;
 * 3 (service, destination, isQueueFwd) turns that candidate into the state the destination
 * screen edits, the reverse of what ForwardSaveTask sends.
 */
class DestinationMapping(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        2 -> lookupCandidate(value as Pair<*, *>)
        else -> toState(value as ContactCandidate)
    }

    private fun lookupCandidate(input: Pair<*, *>): Single<ContactCandidate> {
        val isExtension = first as Boolean
        val number = second as String
        val service = third as ForwardDestinationService
        val myMobile = (input.first as MyPhoneState).myInfo.mobileNumber
        // A number that names no contact is shown as it is: an extension for internal
        // destinations, a plain number (the user's own mobile when it matches) otherwise.
        val fallback = if (isExtension) {
            ContactCandidate(number, number, NumberType.Extension, false, false)
        } else {
            ContactCandidate(number, number, NumberType.None, false, myMobile.isNotEmpty() && myMobile == number)
        }
        return service.lookupService.lookupNumber(number, false).map { found ->
            val contact = (found as? Optional<*>)?.orElse(null) as? ImmutableContact
            if (contact == null) fallback else ForwardDestinationService.createCandidate(service, contact, number)
        }
    }

    private fun toState(candidate: ContactCandidate): ForwardDestinationState {
        val service = first as ForwardDestinationService
        val destination = second as ForwardDestination
        val isQueueFwd = third as Boolean
        val item = ForwardDestinationService.toExtensionItem(candidate)
        // Queues, ring groups, IVRs and the like are picked from the system extensions.
        val isSystem = candidate.type in service.hiddenTypes
        return when (val type = destination.destinationType()) {
            ForwardDestinationType.FD_VoiceMail -> when {
                candidate.isMyExtension -> ForwardDestinationState(FwdMode.IDX_MY_VOICE_MAIL, null, null, null, true, false, false)
                isSystem -> ForwardDestinationState(FwdMode.IDX_SYSTEM_EXTENSION, null, item, null, true, false, false)
                else -> ForwardDestinationState(FwdMode.IDX_EXTENSION, item, null, null, true, false, false)
            }
            ForwardDestinationType.FD_Internal ->
                if (isSystem) {
                    ForwardDestinationState(FwdMode.IDX_SYSTEM_EXTENSION, null, item, null, false, false, false)
                } else {
                    ForwardDestinationState(FwdMode.IDX_EXTENSION, item, null, null, false, false, false)
                }
            ForwardDestinationType.FD_External, ForwardDestinationType.FD_Rebound, ForwardDestinationType.FD_Deflect -> {
                val rebound = type == ForwardDestinationType.FD_Rebound
                val deflect = type == ForwardDestinationType.FD_Deflect
                if (candidate.isSelected) {
                    ForwardDestinationState(FwdMode.IDX_MY_MOBILE, null, null, null, false, deflect, rebound)
                } else {
                    ForwardDestinationState(FwdMode.IDX_EXTERNAL_NUMBER, null, null, destination.number, false, deflect, rebound)
                }
            }
            // A queue's forward without a destination is no forwarding; a user's is "send busy".
            else -> ForwardDestinationState(
                if (isQueueFwd) FwdMode.IDX_DEFAULT else FwdMode.IDX_SEND_BUSY, null, null, null, false, false, false
            )
        }
    }
}
