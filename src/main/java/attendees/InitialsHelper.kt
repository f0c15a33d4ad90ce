package attendees

/** The initials of a name (up to two, upper case), as contact rows show them. */
typealias InitialsHelper = app.contacts2.ContactUtils
