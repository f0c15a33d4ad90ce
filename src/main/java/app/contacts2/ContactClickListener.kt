/*
 * Handles a tap on a contact's call action. If the contact has more than one regular phone, it
 * emits the panel's voice action (kind 0) or video action (any other kind), together with the menu
 * callbacks, on the owner's phone-picker events. Otherwise it emits the prepared action params on
 * the owner's action events.
 */
package app.contacts2

import app.contacts2.ContextMenuAction
import android.view.View
import app.tasks.CommitActionParams
import com.telvafen.syronor.contacts.ImmutableContact

class ContactClickListener(
    private val contact: ImmutableContact,
    private val owner: ContactActionsOwner,
    private val panel: ContactDetailsPanel,
    private val callbacks: ContextMenuAction,
    private val menuAction: CommitActionParams,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A single phone, or none, skips the picker.
                if (contact.regularPhones.count() > 1) {
                    owner.phonePickerEvents.onNext(Pair(panel.voiceAction, callbacks))
                } else {
                    owner.actionEvents.onNext(menuAction)
                }
            }
            else -> {
                if (contact.regularPhones.count() > 1) {
                    owner.phonePickerEvents.onNext(Pair(panel.videoAction, callbacks))
                } else {
                    owner.actionEvents.onNext(menuAction)
                }
            }
        }
    }
}
