/*
 * Sets up the application process at start. onCreate reads the process name, stores it as a crash
 * key, and treats a name ending in ":sync" as a secondary process. Every process installs the Rx
 * error handler and the theme, logs background restriction, and logs the last exit and start
 * reasons when those features are on. Only the main process obtains the two injected controllers,
 * runs the temp-directory tasks, calls BizInterface.loadLibrary and refreshes shortcuts. onCreate
 * reads the lateinit injected fields, so they must be filled before it runs, while the instance
 * statics are set at construction.
 */
package com.telvafen.syronor

import androidx.work.Configuration
import android.app.ActivityManager
import android.app.Application
import android.os.Process
import androidx.core.content.getSystemService
import app.chats.data.LambdaDispatch as AppCallback
import com.telvafen.syronor.dialer.SwitchConsumer
import com.telvafen.util.asserts.Asserts
import com.telvafen.vce.BizInterface
import compat.getHistoricalProcessExitReasons
import app.desktop.BaseApplication
import app.desktop.ShortcutsManager
import core.getHistoricalProcessStartReasons
import app.logreport.CrashKeyLogger
import app.logreport.FeatureKey
import di.UntypedLazy
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import features.isBackgroundRestricted
import javax.inject.Inject
import profiles.NoOpActions
import app.settings.SharedPrefsStore
import app.settings.ThemeManager
import app.work.DaggerWorkerFactory
import app.dialog.TempDirManager
import tasks.BackgroundJob
import app.shared.RxErrorHandler
import app.shared.formatErrorMessage
import app.shared.watchOn

class App : BaseApplication(), Configuration.Provider {
    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var tempDirManager: TempDirManager
    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var themeManager: ThemeManager
    @Inject
    lateinit var settingsStore: SharedPrefsStore
    @Inject
    lateinit var asserts: Asserts
    @Inject
    lateinit var shortcutsManager: ShortcutsManager

    @Inject
    lateinit var initablesLifeTimeController: UntypedLazy
    @Inject
    lateinit var sipServiceController: UntypedLazy

    @Inject
    lateinit var crashReportService: CrashKeyLogger

    @Inject
    lateinit var workerFactory: DaggerWorkerFactory

    // WorkManager makes this app's workers through the component's worker factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Uses the platform call when GetProcessName is enabled, otherwise the running-process entry
     * whose pid matches this process. It returns an empty string when no entry matches, the
     * service is missing, or an exception is thrown, and the exception is logged.
     */
    @JvmName("currentProcessName") // Application has a static getProcessName() of its own
    private fun getProcessName(): String {
        return try {
            if (featureRegistry.isEnabled(Feature2.GetProcessName)) {
                Application.getProcessName()
            } else {
                val myPid = Process.myPid()
                val manager = getSystemService<ActivityManager>()
                manager?.runningAppProcesses?.find { it.pid == myPid }?.processName ?: ""
            }
        } catch (e: Exception) {
            log.error(TAG) { formatErrorMessage(e, "couldn't get the process name", false) }

            ""
        }
    }

    override fun onCreate() {
        super.onCreate()

        val processName = getProcessName()
        log.info(TAG) { "process name = $processName" }

        // A name such as "com.telvafen.syronor:sync" gives true, while the plain package name or
        // the empty fallback gives false, so a failed lookup runs the full main-process setup.
        val isSecondaryProcess = processName.endsWith(":sync")
        crashReportService.setCrashKey(FeatureKey.ProcessName, processName)

        if (!isSecondaryProcess) {
            log.info(TAG) { "Starting initialization" }

            // Calling get() here, and nowhere else in this class, means the two lazily held
            // controllers are obtained only in the main process.
            initablesLifeTimeController.get()
            sipServiceController.get()
        } else {
            log.info(TAG) { "Skipping initialization for a secondary process" }
        }

        // Runs in every process, secondary included, as do the theme and the checks below.
        RxErrorHandler.instance = SwitchConsumer(7, this)

        setTheme(themeManager.themeState.value.themeRes)

        if (applicationContext.isBackgroundRestricted(featureRegistry)) {
            log.error(TAG) { "Background is restricted" }
        }

        if (featureRegistry.isEnabled(Feature2.ProcessExitReasonCheck)) {
            // Only the first entry of the history is logged; a missing service or an empty list
            // logs nothing.
            applicationContext.getSystemService<ActivityManager>()?.getHistoricalProcessExitReasons(applicationContext.packageName)?.firstOrNull()?.let { reason ->
                log.info(TAG) { "previous exit reason: $reason" }
            }
        }

        if (featureRegistry.isEnabled(Feature2.ProcessStartReasonCheck)) {
            applicationContext.getSystemService<ActivityManager>()?.let {
                it.getHistoricalProcessStartReasons()?.firstOrNull()?.let { reason ->
                    log.info(TAG) { "start reason: ${reason.reason.toStartReason()}" }
                }
            }
        }

        if (!isSecondaryProcess) {
            // Runs only in the main process, after the setup shared by both kinds of process.
            BackgroundJob(7, tempDirManager.allTasks).execute()

            BizInterface.loadLibrary()

            this@App.shortcutsManager
                .refreshShortcuts()
                .watchOn(AppCallback(8, this), NoOpActions.DEFAULT)
        }
    }

    /** Whether the desktop (DesktopFragmented) is created and not yet destroyed; the desktop keeps it. */
    @Volatile
    var isDesktopCreated: Boolean = false

    companion object {
        var instance: App? = null

        /** Starts the desktop from [context], as screens opened without it (settings, push) do. */
        @JvmStatic
        fun launchDesktop(context: android.content.Context) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity,
            // such as the application itself.
            context.startActivity(
                android.content.Intent(context, DesktopFragmented::class.java)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** The same running application, as the older Java classes read it (a static field). */
        @JvmField
        var Instance: App? = null
        val TAG = "3CXPhone.".plus(App::class.java.simpleName)
    }

    /**
     * Both statics point at this object from construction, before onCreate runs, and nothing here
     * clears them.
     */
    init {
        instance = this
        Instance = this
    }

    /** The installed version name, as the user agent and the about texts show it; empty when unknown. */
    fun getVersion(): String =
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
}

// Maps an ApplicationStartInfo reason code to a readable label.
private fun Int.toStartReason(): String = when (this) {
    0 -> "ALARM"
    1 -> "BACKUP"
    2 -> "BOOT_COMPLETE"
    3 -> "BROADCAST"
    4 -> "CONTENT_PROVIDER"
    5 -> "JOB"
    6 -> "LAUNCHER"
    7 -> "LAUNCHER_RECENTS"
    // Code 8 has no case, so it reads as OTHER, like any code above 11 or below 0.
    9 -> "PUSH"
    10 -> "SERVICE"
    11 -> "START_ACTIVITY"
    else -> "OTHER"
}
