package app.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.DialerManager

/**
 * A click on a home-screen contact row with several numbers: pushes the contact's detail screen,
 * which lists the numbers to call.
 */
internal class ContactDetailsClickListener(
    private val screen: TabbedHomeScreen,
    private val carContext: CarContext
) : (String, List<CommunicationInfo>) -> Unit {

    override fun invoke(name: String, communication: List<CommunicationInfo>) {
        openContactDetails(screen, carContext, screen.dialerManager, name, communication)
    }
}

/** Pushes the detail screen of a contact on top of [screen]. */
fun openContactDetails(
    screen: Screen,
    carContext: CarContext,
    dialerManager: DialerManager,
    name: String,
    communication: List<CommunicationInfo>
) {
    screen.screenManager.push(ContactDetailScreen(carContext, name, communication, dialerManager))
}
