/*
 * Turns input from the SMS creation screen into the value the next step needs: typed text becomes
 * CreateSmsBinder.Params, and a picked contact becomes a Maybe holding one phone number. The
 * contact branch also stores the contact on the fragment, and later typed text reads its display
 * name from there.
 */
package app.queues.adapter

import io.reactivex.rxjava3.core.Maybe
import app.contacts2.ContactType2
import app.util.PhoneListUtils
import com.telvafen.syronor.chats.sms.CreateSmsBinder
import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function

// Kind 0 builds parameters from an entered number, any other kind picks the number of a chosen contact.
class ContactToParamsMapper(
    val fragment: CreateSmsFragment,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (kind) {
            0 -> {
                val str = input as String
                // With no contact chosen yet, the name is an empty string.
                fragment.contact?.displayName.orEmpty().let {
                    CreateSmsBinder.Params(str, it)
                }
            }
            else -> {
                val contact = input as ImmutableContact
                fragment.contact = contact
                val firstOrNull = PhoneListUtils.asList(contact.regularPhones).firstOrNull()
                if (firstOrNull != null) {
                    // A bridge extension contact uses its mobile number without the bridge prefix
                    // instead of its first regular phone.
                    Maybe.just(
                        if (contact.contactType == ContactType2.BridgeExtension) {
                            contact.mobileWithoutBridgePrefix
                        } else {
                            firstOrNull.value
                        }
                    )
                } else {
                    // With no regular phone, this opens the context menu for the fragment view and
                    // returns an empty Maybe.
                    fragment.activity?.openContextMenu(fragment.view)
                    Maybe.empty()
                }
            }
        }
    }
}
