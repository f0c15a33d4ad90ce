package app.contacts2

import app.dispatch4.CheckboxState
import io.reactivex.rxjava3.functions.Function

/** Mappers of the add-contact form's streams. */
object ContactMappers {

    /**
     * The phonebook checkboxes from what the user may add to: a personal contact can always be
     * added, the four shared phonebooks follow the permissions.
     */
    @JvmField
    val STATES = Function<PhonebookPermissions, CheckboxSetup> {
        CheckboxSetup(
            CheckboxState.Enabled,
            it.canEditCompanyContacts,
            it.canEditDepartmentContacts,
            it.canAddCrmContacts,
            it.canAdd365Contacts
        )
    }
}
