package app.dispatch3

import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a loaded list into the Single a screen shows, picked by kind: 2 is the system-extension
 * picker (SelectExtensionFragment): the extensions whose text holds the typed search text (all of
 * them for an empty text), as a fully loaded contact list.
 */
class ResultMapper(val target: Any?, val kind: Int, val text: String) : Function<Any, Single<Any>> {

    override fun apply(value: Any): Single<Any> = when (kind) {
        2 -> {
            target as SelectExtensionFragment
            val items = (value as List<*>).filter { item ->
                text.isEmpty() || item.toString().contains(text, ignoreCase = true)
            }
            Single.just(ContactListData.DEFAULT.copy(items = items))
        }
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
