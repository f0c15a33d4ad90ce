package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.functions.Function

/**
 * The contacts service's steps; the kind picks the behaviour.
 * Kind 1: the phone-book contacts turned into contact list rows (ContactItem, no delete button),
 * logged with their count (ContactActions kind 9).
 */
class ContactsServiceFunction(private val service: ContactRepository, private val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val contacts = t as List<ImmutableContact>
            service.log.debug(ContactsService.TAG) { "phone book contacts: " + contacts.size }
            contacts.map { ContactItem(it, showDeleteButton = false) }
        }
        else -> throw IllegalArgumentException("Unknown contacts service step $kind")
    }
}
