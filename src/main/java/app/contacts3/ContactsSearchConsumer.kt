/*
 * Routes each value a subscription delivers to one of five actions on a ContactsSearchFragment,
 * chosen by the type fixed in the constructor. Each branch casts the value to what it expects, so
 * pairing a subscription with the wrong type fails with ClassCastException.
 */
package app.contacts3

import app.tasks.CommitActionParams
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.search.ContactsSearchFragment
import app.desktop.DesktopFragmentHelper
import io.reactivex.rxjava3.functions.Consumer

// One consumer class serves several subscriptions of the fragment; type selects the handler.
class ContactsSearchConsumer : Consumer<Any> {
    val fragment: ContactsSearchFragment
    val type: Int

    override fun accept(whereFrom: Any) {
        // Types outside 0 to 3 all fall to the else branch, which expects Unit and clears text
        // through the desktop activity.
        when (type) {
            0 -> {
                val data: ContactListData = whereFrom as ContactListData
                // Throws NullPointerException while binding is null.
                fragment.binding!!.contactList.setItems(data)
            }

            1 -> {
                val lookupKey: String = whereFrom as String
                fragment.contactListPresenter.value.setLookupKey(lookupKey)
            }

            2 -> {
                whereFrom as Unit
                fragment.contactListPresenter.value.refresh()
            }

            3 -> {
                val number: String = whereFrom as String
                fragment.keypadVm.onTransferAction(CommitActionParams(number, "", false))
            }

            else -> {
                whereFrom as Unit
                DesktopFragmentHelper.clearText(fragment.desktopActivity)
            }
        }
    }

    constructor(fragment: ContactsSearchFragment, type: Int) {
        this.fragment = fragment
        this.type = type
    }
}
