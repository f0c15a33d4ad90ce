package participants

import com.telvafen.syronor.contacts.CommunicationInfo

/** One picked entry of a participant: the number or address it is reached on. */
data class ParticipantItem(val info: CommunicationInfo)
