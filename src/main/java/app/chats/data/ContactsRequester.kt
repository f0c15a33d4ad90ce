package app.chats.data

/**
 * The remote contacts requester as its users hold it (ContactLookupService, ContactListPresenter2,
 * the chat presenters): the server-side phonebook and CRM search, implemented by
 * [RemoteContactsRequester], which they cast to for its flows.
 */
interface ContactsRequester
