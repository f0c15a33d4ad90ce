package lookup

import app.extensions.SystemExtensionsServiceImpl
import io.reactivex.rxjava3.functions.Consumer

/**
 * Writes a list the server gave for a contact-type [mask] back into the extensions [cache], so
 * the next lookup for the same mask is answered from it. [kind] is the caller's step number.
 */
class CacheWriter(
    private val cache: SystemExtensionsServiceImpl,
    private val mask: Int,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(list: Any) {
        synchronized(cache.systemExtensions) {
            cache.byMask[mask] = list as List<*>
        }
    }
}
