package app.voicemail

import app.session.ConnectedState
import app.session.ConnectionState
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.VoiceMail
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The stage functions of the [VoicemailService] streams (see [ProfileGate]): the connection
 * state becomes a logged-in flag, and the voicemail box becomes the count of new voicemails,
 * taken from the live extension info when logged in, else from the profile's last known state.
 */
object VoicemailStreamFunctions {
    /** Connection state to "logged in": true only for a connected session. */
    @JvmField
    val IS_CONNECTED = Function<ConnectionState, Boolean> { it is ConnectedState }

    /** The profile's state to the new voicemails of its box, following its extension info. */
    @JvmField
    val SWITCH_TO_LIST = Function<MyPhoneState, Observable<List<VoiceMail>>> { state -> state.extensionStates.map { newVoicemails(it) } }

    /** Live extension info to the count of its new voicemails. */
    @JvmField
    val MAP_DATA = Function<MyExtensionInfo, Int> { newVoicemails(it).size }

    /** A question's answer: only yes goes on. */
    @JvmField
    val CONFIRMED_ONLY = io.reactivex.rxjava3.functions.Predicate<Any> { it == true }

    /** A list of new voicemails to its count. */
    @JvmField
    val MAP_LIST = Function<Any, Int> { (it as List<*>).size }

    private fun newVoicemails(info: MyExtensionInfo?): List<VoiceMail> =
        info?.voiceMailBox?.items?.filterIsInstance<VoiceMail>()?.filter { it.isNew } ?: emptyList()
}
