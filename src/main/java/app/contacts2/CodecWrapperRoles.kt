package app.contacts2

/** The presenter whose filter lists CodecWrapper's kind 1 picks from. */
typealias ChatFilterSource = ContactListPresenter2

/** The repository whose remote requester CodecWrapper's kind 2 searches through. */
typealias RemoteContactSearch = ContactRepository

/** The lookup service that resolves an address (CodecWrapper's kind 3). */
typealias MyPhoneContactResolver = LookupService2

/** The adapter whose row buttons ContactClickListener reports to. */
typealias ContactActionsOwner = ContactsAdapter

/** The row whose action buttons ContactClickListener was made for. */
typealias ContactDetailsPanel = ContactViewHolder
