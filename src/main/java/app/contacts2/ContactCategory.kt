package app.contacts2

import java.util.EnumSet

/**
 * The phonebooks a contact can sit in: its type and, for company and personal contacts, who
 * added it. A contact update or a list filter names the categories it covers; [types] are the
 * phonebooks a contact can be added to.
 */
enum class ContactCategory(val contactType: ContactType2, val addedBy: ContactSource2) {
    Extension(ContactType2.LocalUser, ContactSource2.Tcx),
    Company3cx(ContactType2.CompanyPhonebook, ContactSource2.Tcx),
    CompanyCrm(ContactType2.CompanyPhonebook, ContactSource2.Crm),
    CompanyM365(ContactType2.CompanyPhonebook, ContactSource2.Office365),
    CompanyGoogle(ContactType2.CompanyPhonebook, ContactSource2.Google),
    Personal3cx(ContactType2.PersonalPhonebook, ContactSource2.Tcx),
    PersonalCrm(ContactType2.PersonalPhonebook, ContactSource2.Crm),
    PersonalM365(ContactType2.PersonalPhonebook, ContactSource2.Office365),
    PersonalGoogle(ContactType2.PersonalPhonebook, ContactSource2.Google),
    Bridged(ContactType2.BridgeExtension, ContactSource2.Tcx),
    Department(ContactType2.Department, ContactSource2.Tcx);

    companion object {
        /** Every category, so a filter of all of them hides nothing. */
        @JvmField
        val all: Set<ContactCategory> = EnumSet.allOf(ContactCategory::class.java)

        /** The phonebooks that hold added contacts: the company, personal and department ones. */
        @JvmField
        val types: List<ContactCategory> = entries.filter {
            it.contactType == ContactType2.CompanyPhonebook || it.contactType == ContactType2.PersonalPhonebook ||
                it.contactType == ContactType2.Department
        }

        // The add-contact form's checkboxes name the phonebooks a new contact goes to: the
        // system's personal and company ones, and the company phonebooks of the CRM and M365.
        @JvmField val Personal = Personal3cx
        @JvmField val Company = Company3cx
        @JvmField val Crm = CompanyCrm
        @JvmField val M365 = CompanyM365
    }
}
