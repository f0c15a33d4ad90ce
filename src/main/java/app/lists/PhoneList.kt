package app.lists

import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * A contact's numbers or addresses of one kind (all phones, regular phones, emails), in the
 * contact's order. Reads like any list.
 */
class PhoneList(private val items: List<CommunicationInfo>) : List<CommunicationInfo> by items {

    override fun equals(other: Any?): Boolean = items == other

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = items.toString()
}
