/*
 * Holds a contact's fields as read-only values and derives lookups from the communication list:
 * the identity key, the extension, phone and email subsets, and the main number. The secondary
 * constructor builds one from a Contact and sorts its communication entries, and that order
 * decides which entry each first-match lookup returns. identityEquals compares contacts only
 * through uniqueIdentifier. writeToParcel fixes the field order of the parcel form, and whatever
 * reads through CREATOR has to consume fields in that same order.
 */
package com.telvafen.syronor.contacts

import android.os.Parcel
import android.os.Parcelable
import app.blocklist.NumberType
import app.contacts2.CommunicationType
import app.contacts2.ContactMetadata
import app.contacts2.ContactOrderComparator
import app.contacts2.ContactSource2
import app.contacts2.ContactType2
import app.contacts2.ParcelCreator
import app.lists.PhoneList
import app.shared.ChatAddressUtils
import app.shared.createUnsafeLazy
import com.telvafen.syronor.presence.Status

data class ImmutableContact constructor(
    override val id: Int,
    override val contactType: ContactType2,
    override val addedBy: ContactSource2,
    val numberType: NumberType,
    val communication: List<CommunicationInfo>,
    val displayName: String,
    override val initials: String,
    val firstName: String,
    val lastName: String,
    val company: String,
    val department: String,
    val title: String,
    val hint: String,
    val pictureUrl: String,
    val thumbnailUri: String,
    val bridgeNumber: String,
    val bridgeName: String,
    val extensionWithoutPrefix: String,
    val mobileWithoutBridgePrefix: String,
    val crmContactUrl: String,
    val isMyExtension: Boolean,
    val isVoicemailEnabled: Boolean,
    val status: Status? = null,
) : ContactMetadata, Parcelable {

    /**
     * For a LocalUser, the shortest connectable value wins: for example "2005" and "0123456789"
     * give "2005", and no connectable entry gives an empty string. Every other contact type uses
     * the id as text.
     */
    val uniqueIdentifier: String
            by createUnsafeLazy {
                return@createUnsafeLazy when (contactType) {
                    ContactType2.LocalUser ->
                        communication
                            .filter {
                                it.type.isConnectable
                            }
                            .map { it.value }
                            .sortedBy {
                                it.length
                            }
                            .firstOrNull()
                            ?: ""
                    else -> id.toString()
                }
            }

    val extension: String by createUnsafeLazy {
        communication.firstOrNull {
            it.type == CommunicationType.EXTENSION
        }?.value ?: ""
    }

    val phones: PhoneList by createUnsafeLazy {
        PhoneList(communication.filter { it.type.isPhoneNumber() })
    }

    /**
     * Filters phones rather than communication, so every regular phone is also in phones.
     */
    val regularPhones: PhoneList by createUnsafeLazy {
        PhoneList(phones.filter { it.type.isRegularPhoneNumber })
    }

    /**
     * The sources are tried in order: a MAIN entry, then a MOBILE entry among regular phones, then
     * any phone, then the first communication value of any type, and finally an empty string. The
     * first-entry step depends on the list order set by the constructor.
     */
    val mainNumber by createUnsafeLazy {
        communication.firstNotEmpty { it.type == CommunicationType.MAIN }
            ?: regularPhones.firstNotEmpty { it.type == CommunicationType.MOBILE }
            ?: phones.firstNotEmpty { true }
            ?: communication.getOrNull(0)?.value
            ?: ""
    }

    val mainNumberType: CommunicationType by createUnsafeLazy {
        // The first regular phone holding the main number is looked up. If one matches, that
        // entry's type is reported, otherwise MAIN.
        regularPhones.asSequence()
            .firstOrNull { it.value == mainNumber }
            ?.type
            ?: CommunicationType.MAIN
    }

    val emails: PhoneList by createUnsafeLazy {
        PhoneList(communication.filter { it.type == CommunicationType.EMAIL })
    }

    val mainEmail by createUnsafeLazy {
        emails.firstNotEmpty { it.type == CommunicationType.PERSONAL_EMAIL }
            ?: emails.firstNotEmpty { true }
            ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmutableContact> = ParcelCreator(2) as Parcelable.Creator<ImmutableContact>

        const val NO_ID = 0
        const val RAW_INPUT_CONTACT_ID = -1
    }

    /**
     * Communication is copied sorted by ContactOrderComparator(1). extensionWithoutPrefix is read
     * from the contact's list in its own order, not the sorted copy. Bridge, CRM and voicemail
     * fields get empty or false defaults.
     */
    constructor(contact: Contact) : this(
        contact.id,
        contact.contactType,
        contact.addedBy,
        contact.type,
        contact.communication.sortedWith(ContactOrderComparator(1)),
        contact.displayName,
        contact.initials,
        contact.firstName,
        contact.lastName,
        contact.company,
        contact.department,
        contact.title,
        contact.hint,
        contact.pictureUrl,
        contact.pictureThumbnailUri,
        bridgeNumber = "",
        bridgeName = "",
        extensionWithoutPrefix = contact.communication
            .firstOrNull { it.type == CommunicationType.EXTENSION }
            ?.value
            ?: "",
        mobileWithoutBridgePrefix = "",
        crmContactUrl = "",
        contact.isMyExtension,
        isVoicemailEnabled = false,
    )

    /**
     * An empty identifier never matches, so two LocalUsers without connectable numbers are not
     * equal. A null argument also gives false.
     */
    fun identityEquals(contact: ImmutableContact?): Boolean =
        uniqueIdentifier.isNotEmpty()
                && uniqueIdentifier == contact?.uniqueIdentifier

    /**
     * Applies the same rule to a bare identifier string, and null never matches.
     */
    fun identityEquals(str: String?): Boolean =
        uniqueIdentifier.isNotEmpty() && uniqueIdentifier == str

    // Group number types have no chat address, except queues.
    val chatAddress: String
        get() = when {
            // For example, a Queue contact of type LocalUser gets its extensionWithoutPrefix,
            // while a non-queue group gets an empty string whatever its contact type.
            !numberType.isGroup() || numberType == NumberType.Queue -> when (contactType) {
                ContactType2.LocalUser -> extensionWithoutPrefix
                ContactType2.BridgeExtension -> ChatAddressUtils.bridgeAddress(extensionWithoutPrefix, bridgeNumber)
                else -> ""
            }
            else -> ""
        }

    /**
     * Only the first entry of that type in list order is returned, or an empty string if there is
     * none.
     */
    fun getPhoneNumber(type: CommunicationType) = communication
        .firstOrNull { it.type == type }
        ?.value
        ?: ""

    /**
     * The order of the writes below is the parcel layout, so adding, removing or reordering a
     * field changes what a reader must consume. Booleans are written as 1 or 0 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(contactType.name)
        out.writeString(addedBy.name)
        out.writeString(numberType.name)
        // The count comes first so a reader knows how many entries follow.
        out.writeInt(communication.size)
        for (info in communication) {
            info.writeToParcel(out, flags)
        }
        out.writeString(displayName)
        out.writeString(initials)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(company)
        out.writeString(department)
        out.writeString(title)
        out.writeString(hint)
        out.writeString(pictureUrl)
        out.writeString(thumbnailUri)
        out.writeString(bridgeNumber)
        out.writeString(bridgeName)
        out.writeString(extensionWithoutPrefix)
        out.writeString(mobileWithoutBridgePrefix)
        out.writeString(crmContactUrl)
        out.writeInt(if (isMyExtension) 1 else 0)
        out.writeInt(if (isVoicemailEnabled) 1 else 0)
        // A 0 or 1 flag marks whether status data follows; a null status writes only the 0.
        when (status) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                status.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents() = 0
}
