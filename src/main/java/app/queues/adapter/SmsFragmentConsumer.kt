/*
 * Feeds CreateSmsFragment from three streams chosen by kind: contact list data goes to the list
 * view, a typed number goes to onNumberEntered, and a Unit event triggers onSubmit.
 */
package app.queues.adapter

import com.telvafen.syronor.chats.sms.CreateSmsFragment
import com.telvafen.syronor.contacts.ContactListData
import io.reactivex.rxjava3.functions.Consumer

class SmsFragmentConsumer(
    val fragment: CreateSmsFragment,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                val state = result as ContactListData
                fragment.binding!!.listView.setItems(state)
            }
            1 -> {
                val n = result as String
                fragment.viewModel.onNumberEntered(n)
            }
            else -> {
                // The cast only checks the event type, and a non-Unit value throws.
                result as Unit
                fragment.viewModel.onSubmit()
            }
        }
    }
}
