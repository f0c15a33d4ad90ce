/*
 * Handles taps on car list rows, choosing its behaviour by kind. Kind 0 passes a ViewPhones
 * action's title and numbers to a callback. Kind 1 sends a MakeCall action's number and name to
 * addContact on the dialer manager of the screen its SummaryListener targets. Other kinds send a
 * CommunicationInfo value from ContactDetailScreen and then leave that screen.
 */
package app.car

import androidx.car.app.model.OnClickListener
import app.dispatch2.SummaryListener
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.DialerManagerImpl

// kind 0: view phones of a contact, kind 1: call a number, kind 2: call from the contact detail screen
internal class RowClickListener : OnClickListener {

    private val kind: Int
    /**
     * listener and item are untyped and each kind casts them, so an object that does not match the
     * kind throws ClassCastException on tap.
     */
    private val listener: Any
    private val item: Any

    constructor(listener: Any, kind: Int, item: Any) {
        this.kind = kind
        this.listener = listener
        this.item = item
    }

    /**
     * Builds the kind 0 listener used for ViewPhones rows.
     */
    constructor(listener: (name: String, communication: List<CommunicationInfo>) -> Unit, item: Item) {
        this.listener = listener
        this.kind = 0
        this.item = item
    }

    override fun onClick() {
        val kind = this.kind
        when (kind) {
            0 -> {
                val listener = this.listener as (String, List<CommunicationInfo>) -> Unit
                val action = (this.item as Item).action as ViewPhones
                listener.invoke(action.title, action.communication)
            }
            1 -> {
                val listener = this.listener as SummaryListener
                val action = (this.item as Item).action as MakeCall
                val name = action.name
                val phoneNumber = action.number
                // The SummaryListener's kind selects the target screen: 16 is TabbedHomeScreen, 17
                // is ContactSearchScreen, and any other value is TeamSearchScreen.
                when (listener.kind) {
                    16 -> {
                        val tabbedHomeScreen = listener.target as TabbedHomeScreen
                        (tabbedHomeScreen.dialerManager as DialerManagerImpl).addContact(phoneNumber, name)
                    }
                    17 -> {
                        val contactSearchScreen = listener.target as ContactSearchScreen
                        (contactSearchScreen.dialerManager as DialerManagerImpl).addContact(phoneNumber, name)
                    }
                    else -> {
                        val teamSearchScreen = listener.target as TeamSearchScreen
                        (teamSearchScreen.dialerManager as DialerManagerImpl).addContact(phoneNumber, name)
                    }
                }
            }
            else -> {
                val contactDetailScreen = this.listener as ContactDetailScreen
                val item = this.item as CommunicationInfo
                (contactDetailScreen.dialerManager as DialerManagerImpl).addContact(item.value, contactDetailScreen.displayName)
                // Popping returns the car UI to the screen below the detail screen once the number
                // has been passed on.
                contactDetailScreen.screenManager.pop()
            }
        }
    }
}
