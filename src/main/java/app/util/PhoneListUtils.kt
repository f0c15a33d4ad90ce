package app.util

import app.lists.PhoneList
import com.telvafen.syronor.contacts.CommunicationInfo

/** Helpers over a contact's phone list. */
object PhoneListUtils {
    /** The phones as a plain list, in the order the contact holds them. */
    @JvmStatic
    fun asList(phones: PhoneList): List<CommunicationInfo> = phones.toList()
}
