package app.util

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch4.SessionProvider
import com.telvafen.syronor.Logger
import java.io.File

/**
 * Recursively delete the content of the input directory
 *
 * @param dir the input directory
 * @return the result of delete
 **/
fun deleteRecursively(dir: File): Boolean {

    val files = dir.listFiles()

    if (files == null) {
        // A missing or unreadable directory counts as success, since nothing is left to delete.
        return true // not a directory or not readable
    }

    var accumulator = true

    files.forEach {
        if (it.isDirectory) {
            // append result, if inner code block call fail
            accumulator = accumulator and deleteRecursively(it)
        }

        // The entry itself is deleted after its content; any failure is logged but the loop goes
        // on to the remaining files.
        if (!it.delete()) {
            val tag = SessionProvider.TAG
            val level = LogLevel.Warning
            // The warning goes to the app logger if set, otherwise to the platform log, in both
            // cases only at Warning level or above.
            if (AppLog.minLevel <= level) {
                val logger: Logger? = AppLog.logger
                if (logger != null) {
                    if (logger.level <= level) {
                        logger.sink.log(level, tag, "Failed to delete $it")
                    }
                } else {
                    Log.println(Log.WARN, tag, "Failed to delete $it")
                }
            }

            accumulator = false
        }
    }

    return accumulator
}

/**
 * Ensure input directory exists, throw [RuntimeException], if
 * it can not be created or is not a directory
 *
 * @param directory the directory, to ensure
 **/
fun ensureDirectory(directory: File) {

    if (!directory.exists()) {
        directory.mkdirs()
    }

    // mkdirs may fail without throwing, so existence is checked again.
    if (!directory.exists()) {
        throw RuntimeException("directory " + directory.absolutePath + " does not exist")
    }

    // An existing plain file with the same path passes the first checks, so the type is checked
    // separately.
    if (!directory.isDirectory) {
        throw RuntimeException("directory `" + directory.absolutePath + "` must be a directory")
    }
}

/** The helpers above under one name, for callers that reach them as FileUtils.x. */
object FileUtils {
    @JvmStatic
    fun deleteRecursively(dir: File): Boolean = app.util.deleteRecursively(dir)

    @JvmStatic
    fun ensureDirectory(directory: File) = app.util.ensureDirectory(directory)
}
