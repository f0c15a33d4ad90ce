package app.notification

import app.car.ContactSearchScreen
import app.car.openContactDetails
import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * The "view phones" click of a car list row, by kind. Kind 4: the contact search screen pushes the
 * contact's detail screen, which lists the numbers to call.
 */
class ChannelConfigurator(private val kind: Int, private val owner: Any) : (String, List<CommunicationInfo>) -> Unit {

    override fun invoke(name: String, communication: List<CommunicationInfo>) {
        when (kind) {
            4 -> {
                val screen = owner as ContactSearchScreen
                openContactDetails(screen, screen.screenContext, screen.dialerManager, name, communication)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
