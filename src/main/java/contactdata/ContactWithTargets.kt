package contactdata

import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact

/**
 * A contact with the numbers and addresses to reach it by, in the order they are tried: the
 * extension, then the main email, else a mobile number (ActionLambda kind 25 builds it).
 */
data class ContactWithTargets(
    val contact: ImmutableContact,
    val targets: List<CommunicationInfo>,
)
