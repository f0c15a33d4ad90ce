package app.contacts2

/** The contacts service the component builds (ContactsService's implementation), under the name the chat actions cast to. */
typealias ContactsServiceImpl = ContactRepository
