package handlers

/**
 * The callback a result row calls with its item, by kind (6: the contact-creation results
 * adapter pushes the row into its click relay); the same as app.chat2.ContactActions.
 */
typealias ResultClickHandler = app.chat2.ContactActions
