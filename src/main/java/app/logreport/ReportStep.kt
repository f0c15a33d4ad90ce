/*
 * Applies one of three report steps chosen by variant, each casting its Any input and returning
 * Any. The steps are a phone and storage text from a MemoryInfo, a Single built from a ReportData,
 * and an e-mail share Intent from a File. Storage figures come from the reporter's
 * StorageStatService, whose managers may be missing; in that case the value -1 is formatted
 * instead.
 */
package app.logreport

import app.rx.RxSchedulers
import app.common.SwitchingFunction
import app.desktop.LogLevel
import app.dispatch4.Feature2 as Feature
import app.helpers.Helpers
import app.logging.ThrowableFormatter
import app.memory.MemoryInfo
import app.notifications.SwitchingCallable
import app.dialog.StorageStatService
import app.storage.SizeFormatter
import app.logging.MainThreadCheck as ThreadChecks
import android.content.Intent
import androidx.core.content.FileProvider
import android.os.Build
import java.io.File
import java.io.IOException
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

/**
 * Steps of the log report: phone info (variant 0), zipping the report (variant 1) and the
 * e-mail intent for the zip file (any other variant).
 */
class ReportStep(
    val reporter: LogReporter,
    val variant: Int,
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return when (variant) {
            0 -> {
                val memInfo = input as MemoryInfo
                val builder = StringBuilder()
                // The default joinToString separator gives text such as `arm64-v8a, armeabi-v7a`.
                val abis = Build.SUPPORTED_ABIS.joinToString()
                builder.append(
                    "Phone: ${Build.BRAND} ${Build.MODEL} (${Build.PRODUCT})\nAndroid ${Build.VERSION.RELEASE}, " +
                        "API ${Build.VERSION.SDK_INT}\nABIS: [$abis]"
                )
                if (reporter.featureRegistry.isEnabled(Feature.SoCInfo)) {
                    builder.append("\nSoC " + Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL)
                }
                builder.append(
                    "\nMemory: " + SizeFormatter.format(memInfo.availableBytes) + " / " +
                        SizeFormatter.format(memInfo.totalBytes)
                )

                val storageStats = reporter.storageStatService
                // Running on the main thread is only reported, not refused; the disk queries below
                // still run.
                if (ThreadChecks.isMainThread()) {
                    Helpers.reportWrongThread("the `main` thread", storageStats.asserts, StorageStatService.TAG, "")
                }
                val context = storageStats.context
                val storageManager = storageStats.storageManager
                val logger = storageStats.log
                // -1 marks an unknown size and is used when StorageManager is missing or the query
                // throws IOException.
                val availableBytes: Long = if (storageManager == null) {
                    if (logger.level <= LogLevel.Error) {
                        logger.writer.log(LogLevel.Error, StorageStatService.TAG, "StorageManager is not available")
                    }
                    -1L
                } else {
                    try {
                        // Free space is measured for the volume holding the app's files directory,
                        // as allocatable bytes.
                        val uuid = storageManager.getUuidForPath(context.filesDir)
                        storageManager.getAllocatableBytes(uuid)
                    } catch (e: IOException) {
                        if (logger.level <= LogLevel.Error) {
                            val message = ThrowableFormatter.format(e, "failed to get available disk space size", false)
                            logger.writer.log(LogLevel.Error, StorageStatService.TAG, message)
                        }
                        -1L
                    }
                }
                val available = SizeFormatter.format(availableBytes)

                if (ThreadChecks.isMainThread()) {
                    Helpers.reportWrongThread("the `main` thread", storageStats.asserts, StorageStatService.TAG, "")
                }
                // The total size needs both managers; if either is missing, or an IOException
                // occurs, the result is -1.
                val totalBytes: Long = if (storageManager == null) {
                    if (logger.level <= LogLevel.Error) {
                        logger.writer.log(LogLevel.Error, StorageStatService.TAG, "StorageManager is not available")
                    }
                    -1L
                } else {
                    val storageStatsManager = storageStats.storageStatsManager
                    if (storageStatsManager == null) {
                        if (logger.level <= LogLevel.Error) {
                            logger.writer.log(LogLevel.Error, StorageStatService.TAG, "StorageStatsManager is not available")
                        }
                        -1L
                    } else {
                        try {
                            val uuid = storageManager.getUuidForPath(context.filesDir)
                            storageStatsManager.getTotalBytes(uuid)
                        } catch (e: IOException) {
                            if (logger.level <= LogLevel.Error) {
                                val message = ThrowableFormatter.format(e, "failed to get total disk space size", false)
                                logger.writer.log(LogLevel.Error, StorageStatService.TAG, message)
                            }
                            -1L
                        }
                    }
                }
                // The result has five or six lines: `Phone: …`, `Android 14, API 34`, `ABIS: […]`,
                // an optional SoC line, `Memory: a / b` and `Storage: a / b`.
                builder.append("\nStorage: " + available + " / " + SizeFormatter.format(totalBytes)).toString()
            }
            1 -> {
                val reportData = input as ReportData
                // fromCallable defers the work, so nothing runs until the returned Single is
                // subscribed; the callable and the flatMap function are both bound to the same
                // reportData.
                val zipTask = Single.fromCallable(SwitchingCallable(reporter, 21, reportData))
                // The callable runs on a scheduler from the reporter's provider, and everything
                // downstream, including the flatMap, continues on the main thread.
                val scheduled = Helpers.scheduleOn(reporter.schedulerProvider, zipTask).observeOn(RxSchedulers.main)
                // A Single is returned rather than a value, so the caller must flatten it.
                scheduled.flatMap(SwitchingFunction(reporter, 15, reportData))
            }
            else -> {
                val zipFile = input as File
                val context = reporter.context
                // The authority is the package name; getUriForFile throws IllegalArgumentException
                // when the file lies outside the provider's configured paths.
                val uri = FileProvider.getUriForFile(context, context.packageName, zipFile)
                val intent = Intent("android.intent.action.SEND")
                // message/rfc822 asks for apps that handle e-mail messages.
                intent.type = "message/rfc822"
                // Without a URI the intent still carries the subject and an empty body, just no
                // attachment.
                if (uri != null) {
                    intent.putExtra("android.intent.extra.STREAM", uri)
                }
                intent.putExtra("android.intent.extra.SUBJECT", "Acme Android client - log report")
                intent.putExtra("android.intent.extra.TEXT", "")
                // The intent is only returned here; starting it is up to the caller.
                intent
            }
        }
    }
}
