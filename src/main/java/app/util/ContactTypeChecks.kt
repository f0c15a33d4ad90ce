package app.util

import com.telvafen.myphone.proto.ContactType

/**
 * Contact-type checks for the contact mappers.
 */
object ContactTypeChecks {
    /** True for a contact that is an extension on a bridged system. */
    @JvmStatic
    fun isBridgeExtension(type: ContactType?): Boolean = type == ContactType.BridgeExtension
}
