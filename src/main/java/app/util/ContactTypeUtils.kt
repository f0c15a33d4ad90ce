package app.util

import com.telvafen.myphone.proto.ContactType

/**
 * Contact-type checks for the contact repository.
 */
object ContactTypeUtils {
    /**
     * True for a contact that is a user of the phone system (a local extension or one on a
     * bridged system), the only ones that have a presence to look up.
     */
    @JvmStatic
    fun isContact(type: ContactType?): Boolean =
        type == ContactType.LocalUser || type == ContactType.BridgeExtension

    /** The system users (see [isContact]), whose address fields are not the contact's own. */
    @JvmStatic
    fun isExcludedType(type: ContactType?): Boolean = isContact(type)
}
