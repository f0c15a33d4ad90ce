package validation

/** The number and address checks (NumberParser: isValidEmail and the others), under the name the contact lookup calls them by. */
typealias PhoneNumberHelper = app.dialog.NumberParser
