package messaging

import com.telvafen.syronor.Logger

/**
 * Where prefetched chat messages are kept (DispatchConsumer, arm 6): each record in [cache] under
 * its id, so a record that comes again replaces the cached one.
 */
class MessageRepository(val logger: Logger) {
    val cache = MessageCache()

    fun logTag(): String = TAG

    /** The cached records by id. */
    class MessageCache {
        val messages: MutableMap<Int, MessageRecord> = java.util.concurrent.ConcurrentHashMap()
    }

    companion object {
        @JvmField
        val TAG: String = "AcmeTel." + "MessageRepository"
    }
}
