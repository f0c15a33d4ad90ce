package app.contacts2

/**
 * The phonebooks the add-contact form can put a contact in, in the order of its checkboxes
 * (CheckboxSetup): each with the type the contact gets there and who adds it. A create request
 * is sent once per chosen phonebook, and each result names its phonebook.
 */
enum class Phonebook(val contactType: ContactType2, val addedBy: ContactSource2) {
    Personal(ContactType2.PersonalPhonebook, ContactSource2.Tcx),
    Company(ContactType2.CompanyPhonebook, ContactSource2.Tcx),
    Department(ContactType2.Department, ContactSource2.Tcx),
    Crm(ContactType2.CompanyPhonebook, ContactSource2.Crm),
    M365(ContactType2.CompanyPhonebook, ContactSource2.Office365),
}

/** The same phonebooks under the name the create results give them. */
typealias EngineListener = Phonebook
