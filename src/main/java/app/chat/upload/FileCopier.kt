/*
 * Copies one picked file from its URI into an already created temp file. It is a Callable so that
 * TempFileCreator can run it lazily through Single.fromCallable on the IO scheduler. The result is
 * a PreparedFile pairing the source info, the copy and the optional image size.
 */
package app.chat.upload

import android.util.Size
import app.desktop.LogLevel
import app.dispatch4.BatteryOptimizationHelper
import app.dispatch4.FileInfo
import com.telvafen.syronor.chats.upload.FileUploadWorker
import java.io.File
import java.io.FileOutputStream
import java.util.Optional
import java.util.concurrent.Callable

class FileCopier(private val worker: FileUploadWorker, private val srcInfo: FileInfo, private val destFile: File, private val extraInfo: Optional<Size>) : Callable<PreparedFile> {
    @Throws(Exception::class)
    override fun call(): PreparedFile {
        val log = worker.log.get()
        if (log.level <= LogLevel.Debug) log.output.write(
            LogLevel.Debug,
            FileUploadWorker.TAG3,
            "copying the file \"" + srcInfo.name + "\" to " + destFile
        )
        // use closes both streams even when copyTo throws; the exception then propagates and
        // becomes the Single's error.
        BatteryOptimizationHelper.openInputStream(worker.context, srcInfo.uri).use { in_ ->
            FileOutputStream(destFile).use { out ->
                in_.copyTo(out)
            }
        }
        return PreparedFile(srcInfo, destFile, extraInfo)
    }
}
