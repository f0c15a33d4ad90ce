package app.functions

import app.chats.data.RemoteContactsRequester
import io.reactivex.rxjava3.functions.Consumer

/**
 * Stores an answer under the request it came for, picked by kind: 19 keeps a CRM contact search
 * response in the requester's CRM cache under its search key, so the same search is not sent again.
 */
class CrmCacheWriter(val target: Any, val kind: Int, val key: Any?) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            19 -> {
                val requester = target as RemoteContactsRequester
                if (key != null) {
                    (requester.crmCache.entries as MutableMap<Any, Any>)[key] = value
                }
            }
            else -> throw IllegalArgumentException("unknown function kind $kind")
        }
    }
}
