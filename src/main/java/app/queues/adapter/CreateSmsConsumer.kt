package app.queues.adapter

import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.contacts.ContactListData
import io.reactivex.rxjava3.functions.Consumer

/**
 * The create-SMS screen's list subscriptions, by kind: 0 shows a loaded page of contacts, 1 sends
 * the typed search text to the view model, 2 asks it for the next page.
 */
class CreateSmsConsumer(private val fragment: CreateSmsFragment, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // The presenter's state stream also carries other states; only contact pages are shown.
            0 -> if (value is ContactListData) fragment.binding!!.contactList.setItems(value)
            1 -> fragment.viewModel().searchContacts(value)
            else -> fragment.viewModel().nextPage(value)
        }
    }
}
