package app.util

import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * A contact's phone numbers as a sequence, in the contact's own order: the phone picker lists
 * them, the SMS screen's context menu shows one item for each.
 */
object PhoneSequences {

    @JvmStatic
    fun of(phones: Iterable<CommunicationInfo>): Sequence<CommunicationInfo> = phones.asSequence()
}
