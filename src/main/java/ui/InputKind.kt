package ui

/** What an input dialog asks for; a phone number gets the phone keyboard. */
enum class InputKind {
    Text,
    PhoneNumber,
}
