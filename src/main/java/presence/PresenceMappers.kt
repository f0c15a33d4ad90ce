package presence

import com.telvafen.myphone.proto.Contact
import io.reactivex.rxjava3.functions.Function

/** Maps a contact's presence to the status the screens show. */
object PresenceMappers {
    /** A contact to whether its extension is registered (online). */
    @JvmField
    val toStatus: Function<Any, Any> = Function { contact -> (contact as Contact).registered }
}
