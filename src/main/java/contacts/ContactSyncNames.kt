package contacts

import app.contacts2.AddOrEdit
import app.contacts2.ContactListPresenter2
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function

// The names the contact sync steps (ContactSyncProcessor) give the contacts classes.

/** A phonebook a new contact is created in (its contact type and who adds it). */
typealias ContactTarget = app.contacts2.Phonebook

/** How the creation of a contact in one phonebook stands (CreateContactResult). */
typealias ContactCreation = app.contacts2.CreateContactResult

/** The create request for a phonebook has been sent. */
typealias CreationStarted = app.contacts2.AddingStatus

/** The phone system has created the contact in the phonebook. */
typealias CreationDone = app.contacts2.AddedStatus

/** The contact list's loader, which joins the server's and the phone's contacts. */
typealias ContactListSource = ContactListPresenter2

/** Server contacts and the phone's contacts joined into one portion, with how far each is loaded. */
typealias MergedContacts = app.contacts2.ContactListState

/** Orders contacts by display name, ignoring case ([kind] is the ordering; there is one). */
class ContactComparator(private val kind: Int) : Comparator<ImmutableContact> {
    private val byName = app.car.ContactComparator()

    override fun compare(a: ImmutableContact, b: ImmutableContact): Int = byName.compare(a, b)
}

/** The contact sync's mappers. */
object ContactMappers {
    /** A contact changed on the server becomes an add-or-update of the list's entry. */
    @JvmField
    val wrapContact: Function<Any, AddOrEdit> = Function { AddOrEdit(it as ImmutableContact) }
}
