package app.contacts2

import app.common.OperationResult

// The names MultiHandler's contact arms (12-14, 17-19) and ContactSyncProcessor read the
// contacts classes by.

/** The add-contact form's presenter: it saves the contact (ContactSyncProcessor, kind 1). */
typealias ContactEditor = CurrentCallContactPresenter

/** The add-contact form's presenter: it opens the created contact (MultiHandler, arm 13). */
typealias ContactsLoader = CurrentCallContactPresenter

/** The contact list's presenter: its status stream (MultiHandler, arm 14). */
typealias CallerInfoPresenter = ContactListPresenter2

/** One phonebook's create result, as the create flow reads it. */
typealias SearchResult = CreateContactResult

/** How the create request for this phonebook ended. */
val CreateContactResult.source: OperationResult get() = status

/** The result the form opens: the first phonebook the contact was added to. */
val PrimaryMatch: OperationResult get() = AddedStatus

/** One page of list entries with the paging data of the query that produced it. */
data class EntriesPage(val offset: Int, val entries: List<*>, val hasMore: Boolean)

/** The phone system's contacts as the add-contact form and the contact list read them (arms 12, 14). */
typealias ContactDetailsModelImpl = ContactRepository

/** A request to save the add-contact form's contact (MultiHandler, arm 18). */
typealias EditRequest = CreateContactRequest
