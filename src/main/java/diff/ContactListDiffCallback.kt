package diff

/** The diff of two contact list snapshots: [app.dispatch4.ContactDiffCallback]'s contact-list form. */
typealias ContactListDiffCallback = app.dispatch4.ContactDiffCallback
