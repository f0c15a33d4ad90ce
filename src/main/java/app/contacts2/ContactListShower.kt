/*
 * Makes the contact list's progress view visible each time it receives a value, acting as an
 * RxJava consumer.
 */
package app.contacts2

import android.widget.LinearLayout
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Consumer

class ContactListShower(
    val contactList: ContactList
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        (contactList.views.progress as LinearLayout).visibility = android.view.View.VISIBLE
    }
}
