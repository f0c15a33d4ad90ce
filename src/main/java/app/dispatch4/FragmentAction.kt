package app.dispatch4

/** The deferred form steps (kind 7 saves the add-contact form with its phonebook checkboxes) under the name MultiHandler (arm 11) calls them by. */
typealias FragmentAction = DispatchCallable
