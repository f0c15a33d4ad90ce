/*
 * Builds one menu entry per CommunicationInfo: indices 0 and 1 produce identical CallItems with
 * preferTransfer false, and any other index produces an SmsItem, each named with the contact's
 * display name.
 */
package app.contacts2

import app.contactbadge.stringResId
import app.tasks.CommitActionParams
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

/**
 * Maps a contact's phone info to call or SMS menu items
 */
class PhoneInfoMapper(
    private val owner: ContactListPresenter2,
    val contact: ImmutableContact,
    val callbackIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (callbackIndex) {
            0 -> {
                val info = p1 as CommunicationInfo
                // The title is the localized type label, a colon, two spaces and the value, so a
                // label L and value V give "L:  V".
                CallItem(
                    title = "${owner.context.getString(info.type.stringResId)}:  ${info.value}",
                    params = CommitActionParams(
                        number = info.value,
                        name = contact.displayName,
                        preferTransfer = false
                    )
                )
            }
            1 -> {
                val info = p1 as CommunicationInfo
                CallItem(
                    title = "${owner.context.getString(info.type.stringResId)}:  ${info.value}",
                    params = CommitActionParams(
                        number = info.value,
                        name = contact.displayName,
                        preferTransfer = false
                    )
                )
            }
            else -> {
                val info = p1 as CommunicationInfo
                // The SMS entry keeps the raw value as its number and uses the same title format
                // as the call entries.
                SmsItem(
                    title = "${owner.context.getString(info.type.stringResId)}:  ${info.value}",
                    number = info.value,
                    name = contact.displayName
                )
            }
        }
    }
}
