package filters

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets through the notifications about the contact with [key] (its extension number); with
 * [negate], all others. [kind] names the call site (12: a contact's presence).
 */
class KeyFilter(@JvmField val kind: Int, @JvmField val key: String, @JvmField val negate: Boolean) : Predicate<Any> {
    override fun test(item: Any): Boolean {
        val event = (item as? GenericMessage)?.contactChangedEvent
        val matches = event != null && event.hasUpdate() && event.update.extensionNumber == key
        return matches != negate
    }
}
