package app.conference.schedule

import app.contacts2.ContactCategory
import app.contacts2.ContactRepository
import app.contacts2.ContactSource
import app.contacts2.ContactSource2
import app.contacts2.ContactUtils
import app.contacts2.LookupService2
import app.http.UrlSet
import app.session.ConnectionData
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.myphone.proto.Contact as ProtoContact

// The session, lookup and contact names the contact sync steps (ContactSyncProcessor kinds 3
// and 4) read, over what the session, the lookup service and the contacts code hold.

/** The contact settings of a session: the contact flag and whether numbers are looked up. */
class SessionContactSettings(val contactOptions: Boolean, val lookupEnabled: Boolean)

/** The account a session belongs to: [profile] is the server's addresses contacts resolve against. */
class SessionAccount(val profile: UrlSet)

/** The session's contact settings, from the features the server reported. */
val ConnectionData.settings: SessionContactSettings
    get() = SessionContactSettings(features.contactFlag, features.reverseLookupEnabled)

/** The same settings, as a call (the lookup's form). */
fun ConnectionData.settings(): SessionContactSettings = settings

/** The session's account (its server addresses). */
val ConnectionData.account: SessionAccount get() = SessionAccount(activeUrls)

/** A list filter of contact sources covers a category when it names the source of the same name. */
fun Set<ContactSource>.contains(category: ContactCategory): Boolean = any { it.name == category.name }

/** The sessions a lookup runs on: [current] is the controller's session now, null while logged out. */
class LookupSessions(val controller: IMyPhoneController) {
    fun current(): ConnectionData? = controller.session()
}

/** The lookup service's sessions. */
val LookupService2.sessions: LookupSessions get() = LookupSessions(controller)

/** The contacts the lookup service converts found contacts with. */
val LookupService2.repository: Any get() = contactsService

/**
 * Whether a found contact answers a lookup of [number]: its extension always counts; its other
 * numbers only while the server looks numbers up ([lookupEnabled]). Digits are compared, so
 * formatting does not matter.
 */
fun LookupService2.matches(contact: ProtoContact, number: String, lookupEnabled: Boolean): Boolean {
    val wanted = digitsOf(number)
    if (wanted.isEmpty()) return false
    if (digitsOf(contact.extensionNumber) == wanted) return true
    if (!lookupEnabled) return false
    val numbers = listOf(
        contact.number, contact.addressNumberOrData0, contact.addressNumberOrData1, contact.addressNumberOrData3,
        contact.addressNumberOrData4, contact.addressNumberOrData6, contact.addressNumberOrData9,
    )
    return numbers.any { digitsOf(it) == wanted }
}

private fun digitsOf(number: String): String = number.filter { it.isDigit() || it == '+' }.removePrefix("+")

/** A found server contact as the app's contact, resolved against the current session. */
fun ContactRepository.fromProto(contact: ProtoContact): ImmutableContact {
    val session = myPhoneController.session()
    val myExtension = myPhoneController.connectedState?.myExtension ?: ""
    val lastFirst = (myPhoneController.state.systemParameters().value as ResponseSystemParameters?)?.isLastFirst ?: false
    return ContactRepository.convert(contact, session?.activeUrls, myExtension, lastFirst, session?.features?.contactFlag ?: false)
}

/** The lookup answer a lookup request gets (the server's lookup result), as one contact or none. */
class LookupContactResponse(val message: GenericMessage) {
    fun hasContact(): Boolean = message.lookupResult.entriesCount > 0

    /** The first contact found. */
    val contact: ProtoContact get() = message.lookupResult.entriesList[0]
}

/** The lookup answer of [GenericMessage] (its lookupResult). */
val GenericMessage.lookupContactResponse: LookupContactResponse get() = LookupContactResponse(this)

/** Who added a server contact, as the contact list keys it. */
fun ContactUtils.origin(contact: ProtoContact): ContactSource2 = when (contact.addedBy.ordinal) {
    1 -> ContactSource2.Crm
    2 -> ContactSource2.Office365
    3 -> ContactSource2.Google
    else -> ContactSource2.Tcx
}

/** A server contact's shown name (last name first when the server says so is not known here). */
fun ContactUtils.displayName(contact: ProtoContact): String = resolveNames(contact, false).fullName

/** The key a contact is kept under in the list: where it comes from, its id, CRM data and name. */
fun ImmutableContact.Companion.createKey(id: Int, displayName: String, origin: ContactSource2, crmContactData: String): String =
    "$origin:$id:$crmContactData:$displayName"
