/*
 * An RxJava consumer that empties one of RemoteContactsRequester's response caches each time it
 * receives a value, and logs why. The kind fixed at construction picks the cache, and only the
 * department case reads the value it receives.
 */
package app.chats.data

import io.reactivex.rxjava3.functions.Consumer

class CacheClearer(
    private val requester: RemoteContactsRequester,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                with(requester) {
                    log.i(RemoteContactsRequester.TAG) { "clearing contacts responses cache" }
                    contactsCache.entries.clear()
                }
            }
            1 -> {
                with(requester) {
                    log.i(RemoteContactsRequester.TAG) { "clearing CRM responses cache" }
                    crmCache.entries.clear()
                }
            }
            else -> {
                // Any kind other than 0 or 1 expects a number here, the primary group id from
                // RemoteContactsRequester's flow, and a non-number throws ClassCastException.
                val departmentId = (value as Number).toInt()
                with(requester) {
                    log.i(RemoteContactsRequester.TAG) { "clearing contacts responses cache due to moving to another department #$departmentId" }
                    contactsCache.entries.clear()
                }
            }
        }
    }
}
