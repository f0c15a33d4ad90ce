/*
 * Holds one contact that can be offered as a forward destination. ForwardDestinationService uses
 * NONE when a destination has no number.
 */
package app.forwarding

import app.blocklist.NumberType

class ContactCandidate(
    val number: String,
    val name: String,
    val type: NumberType,
    val isMyExtension: Boolean,
    val isSelected: Boolean
) {
    companion object {
        val NONE: ContactCandidate = ContactCandidate("", "", NumberType.None, false, false)
    }
}
