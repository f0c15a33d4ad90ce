/*
 * Pairs a title with a number; data-class equality compares both fields.
 */
package app.contacts2

data class DialAction(val title: String, val number: String) : ContactActionMarker
