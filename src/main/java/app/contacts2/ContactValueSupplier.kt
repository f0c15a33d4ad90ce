/*
 * Returns one value from a contact, chosen by kind. Single-value kinds give an empty string when
 * nothing matches, kind 4 gives null, the sequence kinds are lazy, and any kind above 6 returns
 * the ContactKeys key.
 */
package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

class ContactValueSupplier(private val contact: ImmutableContact, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Filtering and mapping run only when the caller iterates the sequence.
            0 -> contact.communication.asSequence().filter { it.type == CommunicationType.EMAIL }.map { it.value }
            1 -> contact.communication.firstOrNull { it.type == CommunicationType.EXTENSION }?.value ?: ""
            2 -> contact.emails.firstOrNull() ?: ""
            3 -> contact.phones.firstOrNull()?.value ?: ""
            // With no phones this is null, not an empty string.
            4 -> contact.phones.firstOrNull()?.type
            5 -> contact.communication.asSequence().filter { it.type != CommunicationType.EMAIL }
            6 -> contact.communication.asSequence().filter {
                it.type != CommunicationType.EMAIL && it.type != CommunicationType.EXTENSION
            }
            else -> ContactKeys.buildKey(contact.id, contact.bridgeNumber, contact.contactType, contact.crmContactUrl)
        }
    }
}
