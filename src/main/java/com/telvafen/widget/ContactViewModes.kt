package com.telvafen.widget

// The view modes under the names the forwarding destination's extension list picks them by.

/** The list shows its contacts. */
typealias ContactsMode = Content

/** The list has no contacts at all. */
typealias NoContacts = Empty

/** A search found no contacts. */
typealias NoSearchResults = NoResults
