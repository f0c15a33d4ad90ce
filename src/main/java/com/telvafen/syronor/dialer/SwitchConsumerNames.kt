package com.telvafen.syronor.dialer

import app.cache.ManualCache
import app.chat.cache.ChatMessagesCache
import app.conference.schedule.SchedulePresenter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import dagger.Lazy
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentMap

/*
 * Members of the owners that SwitchConsumer's cases read under other names.
 */

/** The worker's logger, fetched when first needed (case 26). */
internal val FileUploadWorker.lazyLog: Lazy<Logger> get() = log

/** Where upload failures go for whoever shows them (case 26). */
internal val FileUploadWorker.Companion.uploadFailures: PublishSubject<Throwable> get() = uploadErrors

/** The chat messages cache itself (case 27). */
internal val ChatMessagesCache.cache: ManualCache get() = getCache()

/** The cache's entries, as a map that writes through to the cache (case 27). */
internal val ManualCache.entries: ConcurrentMap<Any, Any> get() = asMap()

/** The presenter's logger (case 28). */
internal val SchedulePresenter.logger: Logger get() = log

/** A warning, its text built only when logged (case 26). */
internal inline fun Logger.warn(tag: String, message: () -> String) = warning(tag, message)

/** Replaces the meeting form's participants (the last case). */
internal fun app.conference.schedule.ScheduleFormState.setItems(items: MutableList<Any>) = updateParticipants(items)
