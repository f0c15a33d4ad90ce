/*
 * Pairs a title with a contact; data-class equality compares both fields.
 */
package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

data class DeleteAction(val title: String, val contact: ImmutableContact) : ContactActionMarker
