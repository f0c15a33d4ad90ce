package app.contacts2

import android.view.View
import com.telvafen.syronor.contacts.ImmutableContact

class ContactClickListener2(
    @JvmField val target: ContactsAdapter,
    @JvmField val contact: ImmutableContact,
    @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Kind 0 (the row's chat button) sends the contact to messageClicks; every other kind (the row) to itemClicks.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                this.target.messageClicks.onNext(contact)
            }
            else -> {
                this.target.itemClicks.onNext(contact)
            }
        }
    }

}
