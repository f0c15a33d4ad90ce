/*
 * Builds the lookup chain that turns a profile's forward destination into its editable state. The
 * first step makes a candidate contact. That candidate is NONE when the destination has no number;
 * otherwise it is mapped from combined controller events and the system-parameters flag. The
 * candidate is then mapped together with the destination and the queue flag. The result is chained
 * with ForwardStateLogger. The companion functions turn contacts into ContactCandidate and
 * ExtensionItem values.
 */
package app.forwarding

import app.blocklist.NumberType
import app.forwarding.DestinationMapping
import app.contacts2.CommunicationType
import app.extensions.SystemExtensionsService
import app.contacts2.ContactsService
import app.contacts2.LookupService
import app.forwarding.DestinationLookup as ChainedLookup
import app.forwarding.DestinationMappedLookup as MappedLookup
import io.reactivex.rxjava3.core.Single
import app.forwarding.events
import app.forwarding.status
import app.tuple.TupleFactory
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.forwarding.destcontrol.ExtensionItem
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet

class ForwardDestinationService(
        val controller: IMyPhoneController,
        val lookupService: LookupService,
        val contactsService: ContactsService,
        val systemExtensionsService: SystemExtensionsService
) {

    /**
     * Starts from an empty EnumSet and adds six types. EnumSet holds each type at most once.
     */
    val hiddenTypes: EnumSet<NumberType> = EnumSet.noneOf(NumberType::class.java).apply {
        addAll(
            arrayOf(
                NumberType.Fax,
                NumberType.IVR,
                NumberType.Queue,
                NumberType.RingGroup,
                NumberType.SpecialMenu,
                NumberType.Conference
            )
        )
    }

    fun observeDestination(destination: ForwardDestination, isQueueFwd: Boolean): ChainedLookup {

        // Internal and voicemail destinations count as extensions; every other destination type
        // does not.
        val isExtension = destination.destinationType().let { type ->
            type == ForwardDestinationType.FD_Internal || type == ForwardDestinationType.FD_VoiceMail
        }

        val destNumber = destination.number
        // With no number there is nothing to look up, so the candidate is the fixed NONE
        // placeholder, given at once.
        val candidateLookup = if (destNumber.isEmpty()) {
            Single.just(ContactCandidate.NONE)
        } else {
            // combineLatest emits only after both the events stream and the mapped status stream
            // have emitted once. It then emits again on each later emission of either stream.
            val observable = Observable.combineLatest(
                controller.events(),
                controller.status().map(DestinationMapper.SYSTEM_PARAMS_MAPPER),
                TupleFactory.PAIR_FACTORY_1
            )
            // DestinationMapping receives the extension flag, the destination number and this
            // service to map the combined value.
            MappedLookup(FirstValueLookup(observable), DestinationMapping(isExtension, destNumber, this, 2), 0)
        }
        // Both kinds of candidate lookup, NONE or combined, pass through a second
        // DestinationMapping built from the destination and the queue flag. The result is chained
        // with ForwardStateLogger, which casts every value it gets to ForwardDestinationState.
        return ChainedLookup(
            MappedLookup(candidateLookup, DestinationMapping(this, destination, isQueueFwd, 3), 0),
            ForwardStateLogger,
            3
        )
    }

    /** The editable state of one forward destination of a profile (observeDestination). */
    fun load(destination: ForwardDestination, isQueueFwd: Boolean): ChainedLookup =
        observeDestination(destination, isQueueFwd)

    companion object {
        val TAG = "VoipClient." + "ForwardDestinationService"

        // The candidate keeps the contact's main number, but isSelected compares selectedNumber
        // with the contact's mobile number. Example: main number 101, mobile 5550 and
        // selectedNumber 5550 give isSelected true. An empty selectedNumber never selects a
        // contact.
        fun createCandidate(
            service: ForwardDestinationService,
            contact: ImmutableContact,
            selectedNumber: String
        ): ContactCandidate {
            val mobileNumber = contact.getPhoneNumber(CommunicationType.MOBILE)
            return ContactCandidate(
                number = contact.mainNumber,
                name = contact.displayName,
                type = contact.numberType,
                isMyExtension = contact.isMyExtension,
                isSelected = selectedNumber.isNotEmpty() && mobileNumber == selectedNumber
            )
        }

        // Keeps name, number and type; the extension and selected flags are dropped.
        fun toExtensionItem(c: ContactCandidate): ExtensionItem =
            ExtensionItem(c.name, c.number, c.type)

        /** The candidate of [contact], under the name the destination mapper (ForwardExtensionMapper) calls. */
        fun buildExtension(service: ForwardDestinationService, contact: ImmutableContact, selectedNumber: String): ContactCandidate =
            createCandidate(service, contact, selectedNumber)

        /** The candidate as the extension item the destination screen shows, given at once. */
        fun toSingle(c: ContactCandidate): io.reactivex.rxjava3.core.Single<ExtensionItem> =
            io.reactivex.rxjava3.core.Single.just(toExtensionItem(c))
    }
}
