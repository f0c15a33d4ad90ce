package app.contactdata

import io.reactivex.rxjava3.functions.Function

/**
 * Maps an update of a contact screen, picked by [kind]: 4 puts the screen's [contact] and its
 * temporary [type] beside the update, as a Triple(contact, type, update).
 */
class ContactMapper(@JvmField val contact: Any?, @JvmField val kind: Int, @JvmField val type: Any?) : Function<Any, Any> {
    override fun apply(update: Any): Any = when (kind) {
        4 -> Triple(contact, type, update)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
