/*
 * Holds the services that the report steps read from, plus helpers that write the report.
 * addLogsToZip puts log files into a zip stream the caller owns, getAppState gives a three-line
 * status text, and appendSection frames a titled block between separator lines. The separators are
 * lazy: each is built once on first use and then shared by every section.
 */
package app.logreport

import app.desktop.LogLevel
import app.desktop.ResourceStrings
import app.dispatch4.FeatureRegistry
import app.dispatch4.RestrictionModeChecker
import app.log.LogFileSink
import app.logging.ThrowableFormatter
import memory.MemoryService
import app.notifications.NotificationChannels
import app.permission.PermissionRegistry
import app.settings.SharedPrefsStore
import app.dialog.StorageStatService
import android.content.Context
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogReporter(
    val context: Context,
    val settingsService: SharedPrefsStore,
    val logcatCollector: LogcatCollector,
    val schedulerProvider: SchedulerProvider,
    val memoryService: MemoryService,
    val channels: NotificationChannels,
    val featureRegistry: FeatureRegistry,
    val fileSink: LogFileSink,
    val log: Logger,
    val permissionRegistry: PermissionRegistry,
    val globalConstants: ResourceStrings,
    val storageStatService: StorageStatService,
) {

    /**
     * footerLine is 60 `*` and headerLine is 20 `*`, from SeparatorProvider variants 0 and 1.
     */
    val footerLine: Lazy<String> = lazy(SeparatorProvider(this, 0))
    val headerLine: Lazy<String> = lazy(SeparatorProvider(this, 1))

    fun addLogsToZip(files: List<File>, stream: ZipOutputStream) {
        try {
            // An empty list writes nothing, not even the `logs/` folder entry.
            if (files.isEmpty()) {
                return
            }
            stream.putNextEntry(ZipEntry("logs/"))
            // Entries are named by file name only, so two files with the same name make
            // putNextEntry throw; the catch below then ends the loop and keeps the entries already
            // written.
            files.forEach { file ->
                stream.putNextEntry(ZipEntry("logs/${file.name}"))
                FileInputStream(file).use { input ->
                    input.copyTo(stream)
                }
            }
        } catch (e: Throwable) {
            // Any failure is only logged, so the caller gets no signal and must still close the
            // stream itself.
            if (log.level <= LogLevel.Error) {
                val message = ThrowableFormatter.format(e, "Failed to add files to zip!", true)
                log.writer.log(LogLevel.Error, TAG, message)
            }
        }
    }

    fun getAppState(): String {
        val restrictionMode = RestrictionModeChecker.isBackgroundRestricted(context, featureRegistry)
        // Example output: `Version: 1.2\nUser-Agent: …\nBackground restricted: true`, with no
        // trailing newline.
        return buildString {
            append("Version: ")
            append(globalConstants.versionName)
            append("\n")
            append("User-Agent: ")
            append(globalConstants.userAgent)
            append("\n")
            append("Background restricted: ")
            append(restrictionMode)
        }
    }

    @Throws(IOException::class)
    fun appendSection(
        writer: OutputStreamWriter,
        title: String,
        content: String,
    ) {
        // The title `Settings` gives ` Settings ` of length 10, so 60 - 30 = 30 stars and a
        // 60-char line; a 32-char padded title gets the minimum of 20 stars, making a 72-char
        // line.
        val paddedTitle = " $title "
        // the header line is padded with `*` up to 60 characters, but at least 20 are added
        writer.write(headerLine.value + paddedTitle + "*".repeat(maxOf(20, 60 - (paddedTitle.length + 20))))
        writer.write("\n")
        writer.write(content)
        writer.write("\n")
        writer.write(footerLine.value)
        writer.write("\n\n")
    }

    companion object {
        @JvmField
        val TAG = "AcmePhone." + "LogReporter"
    }

}
