package app.contacts2

import android.view.View
import com.telvafen.syronor.contacts.ImmutableContact

class ContactClickListener2(
    @JvmField val target: ContactsAdapter,
    @JvmField val contact: ImmutableContact,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Kind 0 sends the contact to callClicks; every other kind (a row's click) sends it to itemClicks,
     * the clicked contacts the list opens or, in a selection mode, picks.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                this.target.callClicks.onNext(contact)
            }
            else -> {
                this.target.itemClicks.onNext(contact)
            }
        }
    }

}
