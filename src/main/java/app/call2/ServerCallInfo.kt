package app.call2

import app.callflow.ConferenceInfo
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.widget.UserImageData
import java.util.Optional

/**
 * The call as the server reports it: the data shown for it, its conference (null for a plain
 * call) and this phone's own extension, which tells whether the conference is this user's own.
 */
data class ServerCallInfo(
    val callData: ShownCallData,
    val conference: ConferenceInfo?,
    val myExtension: String,
)

/** What the in-call screen shows for a call: number, name, picture and the contact behind it. */
data class ShownCallData(
    val number: String,
    val displayName: String,
    val userImage: UserImageData,
    val contactName: String = "",
    val secondaryText: String = "",
    val contactKey: Any? = null,
    val numberType: Optional<*> = Optional.empty<Any>(),
)

/**
 * A number as the contact lookup resolved it: the number asked for, the number to display and
 * the contact found (empty when none).
 */
data class ResolvedContact(
    val number: String,
    val displayNumber: String,
    val contact: Optional<ImmutableContact>,
)
