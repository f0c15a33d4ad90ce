/*
 * Runs one of two report steps on a shared reporter, chosen by variant, and returns Any, so the
 * caller must cast: either a newline-joined permission summary String or a List<File> of log
 * copies. The copy path reads the logs directory from the reporter's file sink and writes into a
 * `tmplogs` folder under the app cache directory.
 */
package app.logreport

import app.callbacks.SwitchingMapper
import app.fileutil.FileHelpers
import app.log.LogFileFilter
import app.permissions.PermissionFilter
import app.permissions.Permissions
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Collects the permissions summary (variant 0) or copies the log files into a temporary
 * directory and returns them (any other variant).
 * The report's chain (AdvancedSettingsFragment's send action) runs both as its last two parts:
 * ReportData.permissions and ReportData.logFiles.
 */
class LogFileTask(
    val reporter: LogReporter,
    val variant: Int,
) : Callable<Any> {

    override fun call(): Any {
        return when (variant) {
            0 -> {
                val permissionRegistry = reporter.permissionRegistry
                // Each permission that passes PermissionFilter becomes one line, mapped through
                // the registry; when none pass, the result is an empty string.
                Permissions.ALL.asSequence()
                    .filter(PermissionFilter.INSTANCE)
                    .map(SwitchingMapper(23, permissionRegistry))
                    .joinToString("\n")
            }
            else -> {
                val storage = reporter.fileSink.storage
                val tmpDir = File(storage.context.cacheDir, "tmplogs")
                FileHelpers.ensureDirectory(tmpDir)
                FileHelpers.deleteRecursively(tmpDir)

                // listFiles returns null when the path is not a readable directory, and that case
                // becomes an IOException.
                val files = storage.logsDirectory.value.listFiles(LogFileFilter(0))
                    ?: throw IOException("specified directory is not a directory")
                for (file in files) {
                    require(tmpDir.isDirectory) { "targetDir must be a directory" }
                    // Directories are copied with their contents, while files keep their name;
                    // overwrite replaces an earlier copy of the same name.
                    if (file.isDirectory) {
                        file.copyRecursively(tmpDir, overwrite = true)
                    } else {
                        file.copyTo(File(tmpDir, file.name), overwrite = true)
                    }
                }

                val copied = tmpDir.listFiles(LogFileFilter(0))
                    ?: throw IOException("specified directory is not a directory")
                // Listing the copy again and keeping only existing regular files returns what
                // actually landed there.
                copied.asIterable().filter { it.exists() && it.isFile }
            }
        }
    }
}
