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
    /** The server's local connection id of the call's line, when known. */
    val lineCallId: Int? get() = localConnectionId
    val callId: String get() = uuid

    /** The dialog of the call this one replaces, when it came already known rather than in a Replaces header. */
    val replacedCall: SipDialogIdentifier? get() = sipDialogIdentifier

    /** The SIP dialog the call came with, under the name the audio-device mapper reads. */
    val sipDialogId: SipDialogIdentifier? get() = sipDialogIdentifier

    companion object {
        /**
         * The caller as the server's LocalConnection updates it: a copy of [data] where each bit of
         * [mask] keeps the field at that position (0 profileGuid ... 14 uuid, as a data-class copy
         * with defaults counts them) and each clear bit takes the given value. The call-screening
         * text stands in the description.
         */
        @JvmStatic
        fun copyWith(
            data: CallData, number: String?, name: String?, imageData: UserImageData?, replaces: String?,
            localConnectionId: Int?, description: String?, crmContactUrl: String?, numberType: Optional<*>?,
            sipDialogIdentifier: SipDialogIdentifier?, mask: Int
        ): CallData {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return data.copy(
                number = if (keep(2)) data.number else number!!,
                name = if (keep(3)) data.name else name!!,
                imageData = if (keep(4)) data.imageData else imageData!!,
                replaces = if (keep(5)) data.replaces else replaces,
                localConnectionId = if (keep(6)) data.localConnectionId else localConnectionId,
                description = if (keep(9)) data.description else description!!,
                crmContactUrl = if (keep(11)) data.crmContactUrl else crmContactUrl!!,
                numberType = if (keep(12)) data.numberType else numberType!!,
                sipDialogIdentifier = if (keep(13)) data.sipDialogIdentifier else sipDialogIdentifier,
            )
        }
    }
}
