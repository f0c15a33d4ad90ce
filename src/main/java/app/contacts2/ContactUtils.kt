/*
 * Converts protobuf Contact records and loose external data into ImmutableContact values, and
 * builds colon-joined search keys from typed text and a contact's name variants. fromContact reads
 * one record through resolveNames, getSourceType, getSecondaryNumber and getBridgeNumber before
 * assembling the result. The key builders share getNameVariants and replacingSpaces, and they
 * split text on single spaces after its whitespace is collapsed.
 */
package app.contacts2

import app.blocklist.DN_TYPE_MASK
import app.blocklist.NumberType
import app.blocklist.toNumberType
import app.dialog.ContactFieldFactory
import app.dialog.ContactNameWords
import app.dialog.NamesFromContact
import app.presence.create
import app.util.ContactTypeChecks
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.ContactType
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.presence.Status

object ContactUtils {
  @JvmField
  val LOG_TAG = "Dialer.".plus("ContactsService")

  @JvmField
  val COLON_PATTERN = Regex(":+")

  @JvmField
  val SPACE_PATTERN = Regex("\\s+")

  /**
   * Matches whole words only: text " 100  2001 " with number "200" splits into "100" and "2001",
   * so the result is false.
   */
  fun containsNumber(text: String, number: String): Boolean =
    text.trim().replacingSpaces()
      .splitToSequence(' ')
      .map { it.trim() }
      .filter { it.isNotEmpty() }
      .any { it == number }

  /**
   * Numbers are listed in the order of the calls below, with the email appended last. An addedBy
   * ordinal above 3 throws.
   */
  fun fromContact(src: Contact, showCallerIdInCallList: Boolean, nameFormatLastNameFirst: Boolean, forceDisabled: Boolean, avatarUrl: String?, fullPictureUrl: String, status: Status?): ImmutableContact {
    val isBridgedItem = ContactTypeChecks.isBridgeExtension(src.contactType)
    val allContactNumbers = ArrayList<CommunicationInfo>()
    fun addPhoneNumber(type: CommunicationType, number: String) {
      if (number.isNotEmpty()) allContactNumbers.add(CommunicationInfo(number, type))
    }

    addPhoneNumber(CommunicationType.EXTENSION, src.extensionNumber)
    addPhoneNumber(CommunicationType.MOBILE, src.number)
    // For the BridgeExtension type, slots 7, 8 and 9 are read below as bridge data, secondary
    // number and bridge number, so bridged items skip these numbers.
    if (!isBridgedItem) {
      addPhoneNumber(CommunicationType.MOBILE2, src.addressNumberOrData0)
      addPhoneNumber(CommunicationType.HOME, src.addressNumberOrData1)

      // Slot 2 is the extension name and slot 5 is the email, so neither is added as a number.
      addPhoneNumber(CommunicationType.BUSINESS, src.addressNumberOrData3)
      addPhoneNumber(CommunicationType.BUSINESS2, src.addressNumberOrData4)
      addPhoneNumber(CommunicationType.OTHER, src.addressNumberOrData6)
      addPhoneNumber(CommunicationType.BUSINESS_FAX, src.addressNumberOrData7)
      addPhoneNumber(CommunicationType.PAGER, src.addressNumberOrData9)
    }

    val dnType = if (src.hasDnType()) {
      toNumberType(src.dnType)
    } else {
      if (isBridgedItem) NumberType.Extension else NumberType.None
    }
    val names = resolveNames(src, nameFormatLastNameFirst)
    val contactSource = getSourceType(src)
    val secondaryNumber = getSecondaryNumber(src)
    val bridgeNumber = getBridgeNumber(src)
    val emails = if (src.addressNumberOrData5.isNotEmpty()) listOf(CommunicationInfo(src.addressNumberOrData5, CommunicationType.EMAIL)) else emptyList()
    val bridgeExtensionData = if (src.contactType == ContactType.BridgeExtension) src.addressNumberOrData7 else ""
    val extensionNumber = if (!isBridgedItem) src.addressNumberOrData8 else ""
    val extensionName = if (!isBridgedItem) src.addressNumberOrData2 else ""
    // only local users that are not disabled can be called; the registration check is optional
    val canCall = if (contactSource == ContactType2.LocalUser && !forceDisabled) {
      // Example: a local user with showCallerIdInCallList true and registered false cannot be
      // called; with the flag false, registration is ignored and the user can be called.
      if (showCallerIdInCallList) src.registered else true
    } else {
      false
    }
    // Mapped by ordinal, so the order of the proto enum decides which source is chosen.
    val addedBy = when (src.addedBy.ordinal) {
      0 -> ContactSource2.Tcx
      1 -> ContactSource2.Crm
      2 -> ContactSource2.Office365
      3 -> ContactSource2.Google
      else -> throw NoWhenBranchMatchedException()
    }
    // Arguments are positional and many neighbouring ones are Strings, so a change in
    // ImmutableContact's parameter order would still compile but would misplace fields.
    return ImmutableContact(
      src.id,
      contactSource,
      addedBy,
      dnType,
      allContactNumbers + emails,
      names.fullName,
      names.initials,
      names.firstName,
      names.lastName,
      names.company,
      extensionNumber,
      extensionName,
      "",
      fullPictureUrl,
      avatarUrl.orEmpty(),
      bridgeNumber,
      "",
      secondaryNumber,
      bridgeExtensionData,
      src.crmContactData,
      forceDisabled,
      canCall,
      status
    )
  }

  /**Format contact from externally provided data.*/
  fun createExternalContact(source: ContactType2, name: String, email: String, number: String, phoneType: String): ImmutableContact {
    // The id is 0 and addedBy is Tcx. An extension source gets an EXTENSION entry and also stores
    // the number as the secondary number, while other sources get a MOBILE entry. phoneType fills
    // the slot that fromContact uses for the bridge number, and an empty name falls back to the
    // number for the full name.
    val numberType = if (source.isExtension()) NumberType.Extension else NumberType.ExternalLine

    val communicationType = if (source.isExtension()) CommunicationType.EXTENSION else CommunicationType.MOBILE
    val numbers = if (number.isNotEmpty()) listOf(CommunicationInfo(number, communicationType)) else emptyList()
    val emails = if (email.isNotEmpty()) listOf(CommunicationInfo(email, CommunicationType.EMAIL)) else emptyList()
    return ImmutableContact(
      0,
      source,
      ContactSource2.Tcx,
      numberType,
      numbers + emails,
      name.ifEmpty { number },
      "",
      name,
      "",
      "",
      "",
      "",
      "",
      "",
      "",
      phoneType,
      "",
      if (source.isExtension()) number else "",
      "",
      "",
      false,
      false
    )
  }

  /**
   * Replaces each token equal to number with name, then drops repeats: "Ann:100:Ann" with number
   * "100" and name "Ann" becomes "Ann".
   */
  fun buildKeyFromNumberAndName(info: String, number: String, name: String): String =
    info.splitToSequence(':')
      .map { token -> if (token == number) name else token }
      .distinct()
      .joinToString(":")

  /**
   * Keeps the words of text found inside any name variant, ignoring case: "jo smith x" for John
   * Smith gives "jo:smith". With no variants, every word is dropped and the result is empty.
   */
  fun buildSearchKeyByName(text: String, contact: ImmutableContact): String {
    val names = getNameVariants(contact)
    return text.trim().replacingSpaces()
      .splitToSequence(' ')
      .map { it.trim() }
      .filter { token -> names.any { it.contains(token, ignoreCase = true) } }
      .distinct()
      .joinToString(":")
  }

  /**
   * Replaces each word with the first variant, or else the company, that starts with it, ignoring
   * case; unmatched words are kept as typed. Example: "smi acme" for John Smith at Acme Ltd gives
   * "Smith John:Acme Ltd".
   */
  fun buildSearchKeyByContact(text: String, contact: ImmutableContact): String {
    val names = getNameVariants(contact)
    return text.trim().replacingSpaces()
      .splitToSequence(' ')
      .map { it.trim() }
      .filter { it.isNotEmpty() }
      .map { token ->
        names.firstOrNull { it.startsWith(token, ignoreCase = true) }
          ?: contact.company.takeIf { it.startsWith(token, ignoreCase = true) }
          ?: token
      }
      .distinct()
      .joinToString(":")
  }

  /**
   * With both names set, returns four typed orders, two of them with commas. With only a first or
   * only a last name, returns that name. With neither, returns the company or an empty list.
   */
  fun getNameVariants(contact: ImmutableContact): List<String> {
    if (contact.firstName.isEmpty()) {
      if (contact.lastName.isNotEmpty()) return listOf(contact.lastName)
      if (contact.company.isNotEmpty()) return listOf(contact.company)
      return emptyList()
    }
    if (contact.lastName.isEmpty()) {
      return listOf(contact.firstName)
    }
    return listOf(
      contact.firstName + " " + contact.lastName,
      contact.lastName + " " + contact.firstName,
      contact.lastName + ", " + contact.firstName,
      contact.lastName + " , " + contact.firstName
    )
  }

  fun getSecondaryNumber(contact: Contact): String =
    when (contact.contactType) {
      ContactType.LocalUser -> contact.extensionNumber
      ContactType.BridgeExtension -> contact.addressNumberOrData8
      else -> ""
    }

  /**
   * A record with no contact type is Temporary, and a type not mapped here throws.
   */
  fun getSourceType(contact: Contact): ContactType2 {
    if (contact.hasContactType()) {
      return when (contact.contactType) {
        ContactType.CompanyPhonebook -> ContactType2.CompanyPhonebook
        ContactType.PersonalPhonebook -> ContactType2.PersonalPhonebook
        ContactType.GroupPhonebook -> ContactType2.Department
        ContactType.LocalUser -> ContactType2.LocalUser
        ContactType.BridgeExtension -> ContactType2.BridgeExtension
        ContactType.ExternalContact -> ContactType2.External
        else -> throw NoWhenBranchMatchedException()
      }
    }
    return ContactType2.Temporary
  }

  fun getBridgeNumber(contact: Contact) = if (contact.contactType == ContactType.BridgeExtension) contact.addressNumberOrData9 else ""

  fun resolveNames(contact: Contact, nameFormatLastNameFirst: Boolean): NamesFromContact {
    var lastName = contact.lastName
    // When the DN_TYPE_MASK bits are set and both name fields hold the same text, the last name is
    // cleared so the text is passed to ContactFieldFactory only once.
    if ((contact.dnType.number and DN_TYPE_MASK) != 0 && contact.firstName == contact.lastName) lastName = ""

    // Bridge extensions give the factory no company, and their raw company is put back into the
    // result afterwards, so it takes no part in what the factory builds.
    val names = ContactFieldFactory.create(
      contact.firstName,
      lastName,
      if (contact.contactType != ContactType.BridgeExtension) contact.company else "",
      nameFormatLastNameFirst
    )

    // fall back to the extension number, then to the number, when no name is known
    val fullName = names.fullName.ifEmpty { contact.extensionNumber.ifEmpty { contact.number } }
    val company = if (contact.contactType == ContactType.BridgeExtension) contact.company else names.company

    return NamesFromContact(
      firstName = names.firstName,
      lastName = names.lastName,
      company = company,
      initials = names.initials,
      fullName = fullName
    )
  }

  /** Collapses repeated colons into one and removes a leading and a trailing colon. */
  fun String.stripColons(): String = replace(COLON_PATTERN, ":").removePrefix(":").removeSuffix(":")

  /**
   * Collapses any whitespace run, tabs and newlines included, to one space, so splitting the
   * trimmed result on ' ' yields no empty tokens.
   */
  fun String.replacingSpaces(): String = replace(SPACE_PATTERN, " ")

  /**
   * Uppercases the first character of the first two non-empty pieces split by SEPARATOR_PATTERN.
   * Empty pieces are filtered out before take(2), so they never use up a slot.
   */
  fun getInitials(name: String): String {
    val initialsToShow = 2
    val trimmed = name.trim()
    if (trimmed.isEmpty()) return ""

    return ContactNameWords.SEPARATOR_PATTERN.splitToSequence(trimmed)
      .map { it.take(1) }
      .filter { it.isNotEmpty() }
      .take(initialsToShow)
      .joinToString(separator = "")
      .uppercase()
  }

  /** A contact built from a chat participant's data; the fifth value is its bridge number. */
  fun createContact(source: ContactType2, name: String, email: String, number: String, bridgeNumber: String): ImmutableContact =
    createExternalContact(source, name, email, number, bridgeNumber)

  /** The log tag, under the name the contact sync steps read it by. */
  val TAG: String get() = LOG_TAG
}
