package app.dispatch3

import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns a loaded list into the Single a screen shows, picked by kind: 2 is the system-extension
 * picker (SelectExtensionFragment): the extensions whose text holds the typed search text (all of
 * them for an empty text), as a fully loaded contact list. 16 is the older push flow's missed-call
 * lookup (target the PushService, text the number): the address book's Optional contact becomes
 * its (name, picture) pair, an empty pair when no contact has the number.
 */
class ResultMapper(val target: Any?, val kind: Int, val text: String) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        2 -> {
            target as SelectExtensionFragment
            val items = (value as List<*>).filter { item ->
                text.isEmpty() || item.toString().contains(text, ignoreCase = true)
            }
            Single.just(ContactListData.DEFAULT.copy(items = items))
        }
        16 -> {
            val contact = (value as Optional<*>).orElse(null) as ImmutableContact?
            if (contact == null) Pair("", "") else Pair(contact.displayName, contact.pictureUrl)
        }
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
