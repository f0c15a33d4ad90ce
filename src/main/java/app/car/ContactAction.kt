package app.car

import com.telvafen.syronor.contacts.CommunicationInfo

/** What a click on a car list row does. */
sealed class ContactAction

/** Opens the contact's numbers on a further screen, under the given title. */
data class ViewPhones(
    val title: String,
    val communication: List<CommunicationInfo>
) : ContactAction()

/** Dials the number at once; name is shown for the call (empty when there is none). */
data class MakeCall(
    val number: String,
    val name: String
) : ContactAction()
