/*
 * Gathers small RxJava mapping steps over controller protocol messages into one Function class,
 * and the integer kind fixed at construction selects the conversion inside apply. The companion
 * holds one shared instance per kind for stream chains such as RemoteContactsRequester's. Each
 * kind casts its input unchecked, so a wrong input type fails with ClassCastException. The
 * companion also holds a predicate on Groups and Contact extension functions that
 * ContactsResponseMapper uses to filter lookup results.
 */
package app.chats.data

import app.forwarding2.AvailabilityStatus
import app.util.ContactTypeUtils as ContactTypeChecker
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ContactType
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.Groups
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ContactMappers(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                val all = value as Map<*, *>
                // Counts map entries whose ForwardingEntry is not forwarding; values of another type throw
                // on cast.
                return all.values.count { !(it as ForwardingEntry).isForwarding }
            }
            1 -> {
                value as ForwardingProfile
                // Optional.ofNullable turns a null lookup result into an empty Optional, since
                // RxJava map steps may not emit null.
                return Optional.ofNullable(AvailabilityStatus.STATE_MAPPER.findStateIgnoreCase(value.name))
            }
            2 -> {
                value as ForwardingProfile
                return value.customMessage
            }
            3 -> {
                value as Pair<MyExtensionInfo, ResponseSystemParameters>
                val (extensionInfo, systemParams) = value
                // Orders the name by the server's last-first setting: first "Ann" and last "Lee"
                // give "Lee Ann" when isLastFirst is true. trim drops the space left when one part
                // is empty, so an empty last name gives just "Ann".
                val name = if (systemParams.isLastFirst) extensionInfo.lastName + " " + extensionInfo.firstName
                else extensionInfo.firstName + " " + extensionInfo.lastName
                return name.trim()
            }
            4 -> {
                return (value as ResponseSystemParameters).isLastFirst
            }
            5 -> {
                return (value as GenericMessage).foundCrmContacts
            }
            6 -> {
                return (value as ResponseSystemParameters).crmConfigured
            }
            7 -> {
                value as MyExtensionInfo
                // Takes the first group flagged primary. With none the result is 0, so every
                // extension without a primary group maps to the same id.
                val group = value.myGroups.itemsList.firstOrNull { it.isPrimaryGroup }
                return if (group != null) group.id else 0
            }
            else -> {
                (value as Number).toInt()
                // The cast above fails for non-numbers, and Unit is returned so subscribers learn
                // that a change happened without receiving the group id.
                return Unit
            }
        }
    }

    companion object {
        /**
         * Instances hold no state besides kind, so these shared ones can be reused across streams.
         */
        val countInactive = ContactMappers(0)
        val profileNameOptional = ContactMappers(1)
        val profileTarget = ContactMappers(2)
        val displayName = ContactMappers(3)
        /** Kind 3 under the name the forwarding destination mapper uses: (own info, system parameters) to the name. */
        val COMBINED = displayName
        val systemParamsFlag = ContactMappers(4)
        val messageIdentifier = ContactMappers(5)
        val systemParamsValue = ContactMappers(6)
        val groupIdOfExtension = ContactMappers(7)
        val ignoredValue = ContactMappers(8)

        fun isUnnamedGroup(groups: Groups): Boolean {
            // True for groups from the local PBX or whose bridge number is null or empty. Only a
            // remote group with a bridge number gives false.
            return groups.fromLocalPbx || groups.bridgeNumber.isNullOrEmpty()
        }

        /** Whether the groups update comes from the local PBX (or names no bridge), as the groups update step asks. */
        fun isLocal(groups: Groups): Boolean = isUnnamedGroup(groups)

        fun Contact.matchesLocalUser(myExtensionNumber: String): Boolean {
            // Both the type and the extension must match, and the extension is compared as an
            // exact string.
            return this.contactType == ContactType.LocalUser && this.extensionNumber == myExtensionNumber
        }

        fun Contact.hasAddress(): Boolean {
            // Excluded contact types never count as having an address, whatever fields 6, 7 and 9
            // hold.
            return !ContactTypeChecker.isExcludedType(this.contactType) &&
                    (this.addressNumberOrData6.isNotEmpty() ||
                            this.addressNumberOrData7.isNotEmpty() ||
                            this.addressNumberOrData9.isNotEmpty())
        }

        fun Contact.hasNumber(): Boolean {
            // Checks the main number and fields 0, 1, 3 and 4. Field 5 is tested separately by
            // ContactsResponseMapper, and unlike hasAddress this check ignores the contact type.
            return this.number.isNotEmpty() ||
                    this.addressNumberOrData0.isNotEmpty() ||
                    this.addressNumberOrData1.isNotEmpty() ||
                    this.addressNumberOrData3.isNotEmpty() ||
                    this.addressNumberOrData4.isNotEmpty()
        }

    }
}
