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
            .observeOn(WorkSchedulers.shared())
            .subscribe(DispatchingConsumer(27, this), DefaultHandlers.ERROR_HANDLER, DefaultHandlers.NO_ACTION)
    }

    fun getCache(): ManualCache = cacheLazy.value

    /** The cache as its periodic clean-up (ChatTaskRunnable mode 5) walks it: one part, the whole cache. */
    fun store(): Store = Store(listOf(Part(getCache(), this)))

    class Store(parts: List<Part>) {
        val state: State = State(parts)
    }

    class State(val entries: List<Part>)

    /** One part of the cache; [owner] gives the clock that its expiry is measured against. */
    class Part(private val cache: ManualCache, val owner: ChatMessagesCache) {
        /** Drops what has expired by [now] (the cache measures expiry itself). */
        fun trimTo(now: kotlinx.datetime.Instant) = cache.cleanUp()

        /** Nothing is left to hand on: the cache's clean-up delivers its removals as it runs. */
        fun flush() {}
    }

    /** The wall clock that the clean-up trims against. */
    val clock: kotlinx.datetime.Clock get() = kotlinx.datetime.Clock.System
}
