package app.contacts2

// The names ContactListPresenter gives the classes the component builds it from
// (SwitchingProvider, view model 22).

/** The contact list's streams (the component's contactsSource). */
typealias ListPresenter = ContactListPresenter2

/** The keypad's contact state (the component's binding 178, KeypadStateHolder). */
typealias ContactActionsPresenter = KeypadStateHolder

/** The typed-text row mode, under the name ViewModelParams gives it (rawInputFakeContact). */
typealias ContactInput = RawInputMode

/** A group the search is limited to, by name (ViewModelParams.excludeContacts gets the screen's searchByGroup). */
typealias ContactInfo = String
