package app.car

import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.DialerManager

/**
 * A click on a search result row with several numbers, picked by kind. Kind 5: the team search
 * screen pushes the contact's detail screen, which lists the numbers to call.
 */
internal class SearchRowListener(private val kind: Int, private val screen: Any) :
    (String, List<CommunicationInfo>) -> Unit {

    override fun invoke(name: String, communication: List<CommunicationInfo>) {
        when (kind) {
            5 -> {
                val teamSearch = screen as TeamSearchScreen
                // The screen's dialer callback is the dialer manager, which also starts the calls.
                openContactDetails(teamSearch, teamSearch.carContext, teamSearch.dialerManager as DialerManager, name, communication)
            }
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
