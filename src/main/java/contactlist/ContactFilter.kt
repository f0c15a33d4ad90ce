package contactlist

/**
 * One entry of the list's filter spinner: the presenter's filter (a NamedSet, whose toString is
 * its name); the list reads its [app.contacts2.NamedSet.title] and categories.
 */
typealias ContactFilter = app.contacts2.NamedSet
