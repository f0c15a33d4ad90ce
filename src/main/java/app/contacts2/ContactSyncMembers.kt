package app.contacts2

import com.telvafen.syronor.contacts.Contact

// SearchParams and CreateContactRequest under the names the contact sync steps
// (ContactSyncProcessor) read them by.

/** The list is grouped by contact type. */
val SearchParams.grouped: Boolean get() = groupByType

/** The list is loaded in portions. */
val SearchParams.paged: Boolean get() = portionSize > 0

/** Server contacts are resolved against presence (asynchronously) before they are shown. */
val SearchParams.asyncLookup: Boolean get() = resolveStatuses

/** The own extension number, which marks the own contact. */
val SearchParams.query: String get() = myExtension

/** Names are shown family name first. */
val SearchParams.showAll: Boolean get() = familyNameFirst

/**
 * The phonebooks the contact is to be created in; the form names them by their ContactCategory
 * (the phonebook with the same contact type and adder).
 */
val CreateContactRequest.targets: List<Phonebook>
    get() = phonebooks.mapNotNull { p ->
        p as? Phonebook ?: (p as? ContactCategory)?.let { c -> Phonebook.entries.firstOrNull { it.contactType == c.contactType && it.addedBy == c.addedBy } }
    }

/** The picture picked for the contact (Uri.EMPTY when none). */
val CreateContactRequest.photoUri get() = avatar

/** The contact to create. */
val CreateContactRequest.contact: Contact get() = contactDraft

/** The server's number for this contact type (com.telvafen.myphone.proto.ContactType); -1 for the phone's own kinds. */
val ContactType2.value: Int
    get() = when (this) {
        ContactType2.LocalUser -> 0
        ContactType2.CompanyPhonebook -> 1
        ContactType2.PersonalPhonebook -> 2
        ContactType2.BridgeExtension -> 3
        ContactType2.External -> 4
        ContactType2.Department -> 5
        ContactType2.Android, ContactType2.Temporary -> -1
    }

/** The server's number for who added the contact (com.telvafen.myphone.proto.ContactAddedByEnum); -1 for the phone's book. */
val ContactSource2.value: Int
    get() = if (this == ContactSource2.Android) -1 else ordinal
