package app.chat.cache

import app.cache.ManualCache
import app.desktop.LogLevel
import app.ext.createLazy
import app.functions.DefaultHandlers
import app.schedulers.WorkSchedulers
import app.streams.SubjectStream
import app.subjects.ChangeSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.DispatchingConsumer

class ChatMessagesCache(
    val schedulers: SchedulerProvider,
    val log: Logger
) : MessagesCache {

    companion object {
        @JvmField
        val TAG: String = "3CXPhone." + "ChatMessagesCache"
    }

    /**
     * The cache is built on first access, not when this object is created.
     */
    val cacheLazy: Lazy<ManualCache> = createLazy(CacheBuilderFactory.DEFAULT_INSTANCE)
    val changes = ChangeSubject()

    init {
        val level = LogLevel.Debug
        if (log.minLevel.compareTo(level) <= 0) {
            log.output.write(level, TAG, "started")
        }

        // Changes are consumed on the shared scheduler; errors go to the default error handler.
        SubjectStream(changes, 3)
            .G(WorkSchedulers.shared())
            .N(DispatchingConsumer(27, this), DefaultHandlers.ERROR_HANDLER, DefaultHandlers.NO_ACTION)
    }

    fun getCache(): ManualCache = cacheLazy.value
}
