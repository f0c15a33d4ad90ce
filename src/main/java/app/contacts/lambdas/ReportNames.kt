package app.contacts.lambdas

import app.logreport.LogReporter
import app.logreport.LogcatCollector
import app.notifications.NotificationChannels
import app.settings.SharedPrefsStore
import com.telvafen.syronor.SchedulerProvider
import memory.MemoryService

// The names the send-logs arm (case 7) reads the LogReporter's parts under.

/** The memory readings the phone-info section starts from. */
internal val LogReporter.session: MemoryService get() = memoryService

/** The memory readings, current one first. */
internal val MemoryService.events get() = usageStream

internal val LogReporter.schedulers: SchedulerProvider get() = schedulerProvider

/** The stored settings the settings section dumps. */
internal val LogReporter.settingsSnapshot: SharedPrefsStore get() = settingsService

internal val LogReporter.logCollector: LogcatCollector get() = logcatCollector

internal val LogcatCollector.schedulers: SchedulerProvider get() = schedulerProvider

/** The stored channel versions, read by key. */
internal val NotificationChannels.store: SharedPrefsStore get() = settings

/** The stored int under [key], first the current value, then each change. */
internal fun SharedPrefsStore.observe(default: Int, key: String) = observeInt(default, key)
