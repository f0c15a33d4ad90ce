package myphone

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

/** Maps the server's notifications to what they carry. */
object NotificationMappers {
    /** A contact-changed notification to the changed contact (with its presence). */
    @JvmField
    val toPresence: Function<Any, Any> = Function { message -> (message as GenericMessage).contactChangedEvent.update }
}
