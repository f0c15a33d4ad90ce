package app.contacts

/**
 * One number to resolve to a contact on the server (LookupService2's exact-match requests, which
 * join equal requests while one is pending): [localOnly] limits the match to the system's
 * extensions, leaving the phonebooks out.
 */
data class ContactLookupRequest(val number: String, val localOnly: Boolean)
