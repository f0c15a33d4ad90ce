package app.chats.data

import com.telvafen.myphone.proto.ForwardingProfile
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Mappers of MyPhoneState's streams, as the launcher's mappers (app.desktop.ActionMapper) use them. */
object MyPhoneStateMappers {

    /** The forwarding profile the server sent, empty while it has sent none (the default instance). */
    @JvmField
    val STATE_0 = Function<Any, Optional<Any>> {
        if (it == ForwardingProfile.getDefaultInstance()) Optional.empty() else Optional.of(it)
    }

    /** The forwarding profile's custom status message, trimmed. */
    @JvmField
    val STATE_2 = Function<Any, String> { (it as ForwardingProfile).customMessage.trim() }
}
