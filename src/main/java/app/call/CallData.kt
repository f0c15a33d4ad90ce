package app.call

import com.telvafen.vce.SipDialogIdentifier
import com.telvafen.widget.UserImageData
import java.util.Optional
import java.util.UUID

/**
 * Only uuid gets a fresh random default, so it keys containers; copying an instance keeps the same
 * uuid, while building a new one with identical fields gets a different one.
 */
data class CallData(
    val profileGuid: String,
    val direction: CallDirection,
    val number: String,
    val name: String,
    val imageData: UserImageData,
    val replaces: String? = null,
    val localConnectionId: Int? = null,
    val shortName: String = "",
    val extras: String = "",
    val description: String = "",
    val isResolvedContact: Boolean = false,
    val crmContactUrl: String = "",
    val numberType: Optional<*> = Optional.empty<Any>(),
    val sipDialogIdentifier: SipDialogIdentifier? = null,
    val uuid: String = UUID.randomUUID().toString()) {
    /** The call's id as the connection, the call lists and the logs read it: the uuid. */
    val id: String get() = uuid
    val connectionId: String get() = uuid
    val callId: String get() = uuid

    /** The dialog of the call this one replaces, when it came already known rather than in a Replaces header. */
    val replacedCall: SipDialogIdentifier? get() = sipDialogIdentifier
}
