/*
 * Turns a tap on a contact badge action into a value pushed onto one of the ContactBadgeFragment
 * relays or the adapter's chatEvent, chosen by clickAction. The contact state supplies the number,
 * chat address or email that is sent.
 */
package app.contactbadge

import android.view.View
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment

class ContactBadgeClickListener constructor(
    val contactBadgeFragment: ContactBadgeFragment,
    val contactBadge: ContactItemState,
    val clickAction: Int
) : View.OnClickListener {
    /**
     * Shorthand for action 2, with the arguments taking the other order.
     */
    constructor(
        contactBadge: ContactItemState,
        contactBadgeFragment: ContactBadgeFragment
    ) : this(contactBadgeFragment, contactBadge, 2)

    override fun onClick(v: View) {
        // Actions 0 and 1 both send mainNumber, to different relays; any number other than 0, 1 or
        // 2 sends mainEmail to contactSelectedRelay.
        when (clickAction) {
            0 -> {
                contactBadgeFragment.contactAddedRelay.accept(contactBadge.mainNumber)
            }
            1 -> {
                contactBadgeFragment.contactChangedRelay.accept(contactBadge.mainNumber)
            }
            // A local contact sends its chatAddress to contactRemovedRelay; any other contact
            // sends mainNumber on the adapter's chatEvent.
            2 -> {
                if (contactBadge.isLocal) {
                    contactBadgeFragment.contactRemovedRelay.accept(contactBadge.chatAddress)
                } else {
                    contactBadgeFragment.adapter.chatEvent.onNext(contactBadge.mainNumber)
                }
            }
            else -> contactBadgeFragment.contactSelectedRelay.accept(contactBadge.mainEmail)
        }
    }

}
