package memory

import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.memory.MemoryEvent
import app.memory.MemoryInfo
import app.notifications.WarningsNotifier
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Watches the device's memory (ProviderFactory index 138, AppComponent.memoryServiceProvider).
 * usageStream reads ActivityManager's memory info now and then every few seconds while someone
 * listens (the dev screen; the log report takes its first reading). eventStream passes on the
 * memory callbacks the application gets; a critical one also raises a warning notification when
 * the developer notifications setting is on.
 */
class MemoryService(
    val context: Context,
    val settingsService: SharedPrefsStore,
    val warningsNotifier: WarningsNotifier,
) : ComponentCallbacks2 {

    private val events = PublishSubject.create<MemoryEvent>()

    val usageStream: Observable<MemoryInfo> =
        Observable.interval(0L, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
            .map { read() }
            .distinctUntilChanged()

    val eventStream: Observable<MemoryEvent> = events.hide()

    init {
        context.applicationContext.registerComponentCallbacks(this)
    }

    fun read(): MemoryInfo {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            ?: return MemoryInfo(-1L, -1L, false)
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return MemoryInfo(info.availMem, info.totalMem, info.lowMemory)
    }

    override fun onTrimMemory(level: Int) {
        publish(level)
    }

    override fun onLowMemory() {
        publish(MemoryEvent.LOW_MEMORY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    private fun publish(level: Int) {
        val event = MemoryEvent(level, System.currentTimeMillis())
        events.onNext(event)
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN &&
            settingsService.getBoolean("settings.dev.notifications", false)
        ) {
            val text = event.toString() + ", " + read()
            warningsNotifier.showWarningNotification("Memory", "Memory", text)
        }
    }

    companion object {
        const val TAG = "Dialer.MemoryService"
        const val POLL_SECONDS = 5L
    }
}
