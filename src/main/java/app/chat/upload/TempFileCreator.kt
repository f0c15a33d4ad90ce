/*
 * Builds the Single that turns one FileInfo into a prepared temp file. Each time it is called, it
 * creates a fresh empty temp file in the app cache, named from the worker id. It then picks a
 * branch from preparedAsPicture. Pictures are loaded as a bitmap and handed to ImagePreparer,
 * while other files are size-checked and copied by FileCopier. TransferProgress calls it through
 * Single.defer, so this runs once per subscription.
 */
package app.chat.upload

import android.content.res.Configuration
import app.assistant.ChatLogger
import app.desktop.LogLevel
import app.dialog.ContactFieldFactory.formatSize
import app.dispatch4.FileInfo
import app.rx.functions.Supplier2
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.util.LocalizedException
import java.io.File
import java.util.Locale
import java.util.Optional
import io.reactivex.rxjava3.core.Single

/**
 * Prepares one file for upload: pictures go through bitmap loading and image preparation,
 * others are size-checked and copied.
 */
class TempFileCreator(private val fileSizeLimit: Long, private val maxFileSize: Long, private val worker: FileUploadWorker, private val fileInfo: FileInfo, private val timed: Boolean) : Supplier2<Any?> {
    @Throws(Throwable::class)
    override fun get(): Any? {
        // A zero value in either limit is reported through the worker's asserts helper.
        if (fileSizeLimit == 0L || maxFileSize == 0L) {
            worker.asserts.get().fail(FileUploadWorker.TAG3, "the file size limit cannot be zero")
        }
        // Creating the temp file below, and later the copying, are disk operations.
        worker.asserts.get().assertNotUiThread(FileUploadWorker.TAG3, "File operations must be performed on IO threads")
        // createTempFile inserts a generated part between prefix and suffix, such as "<worker
        // id>_<digits>.file", and creates the empty file right away.
        val tempFile = File.createTempFile(
            worker.id.toString() + "_",
            ".file",
            worker.context.cacheDir
        )
        if (fileInfo.preparedAsPicture) {
            return worker.bitmapLoader.getBitmap(worker.context, fileInfo.uri)
                .map(ChatLogger(worker, 19, fileInfo))
                .flatMap(ImagePreparer(fileInfo, fileSizeLimit, timed, worker, tempFile))
        } else {
            // Only files other than pictures are checked against maxFileSize here; pictures are
            // handled by ImagePreparer with fileSizeLimit.
            if (fileInfo.size > maxFileSize) {
                val log = worker.log.get()
                if (log.level <= LogLevel.Warning) log.output.write(
                    LogLevel.Warning,
                    FileUploadWorker.TAG3,
                    "file size of \"" + fileInfo.name + "\" exceeds the maximum " + maxFileSize
                )
                // The message is built both in the user's locale and in US English.
                val args = arrayOf<Any>(formatSize(maxFileSize))
                val context = worker.context
                val message = context.getString(2132017764, *args)
                // The configuration is copied so the locale change affects only the extra context
                // built from it, not the worker's own context.
                val configuration = Configuration(context.resources.configuration)
                configuration.setLocale(Locale.US)
                val usResources = context.createConfigurationContext(configuration).resources
                // LocalizedException receives the message in the user's language and the same
                // message in US English, both showing the limit formatted by formatSize.
                throw LocalizedException(message, usResources.getString(2132017764, *args), null)
            }
            // fromCallable delays the copy until subscription, and subscribeOn moves it onto the
            // IO scheduler.
            return Single.fromCallable(
                FileCopier(
                    worker,
                    fileInfo,
                    tempFile,
                    Optional.empty()
                )
            )
                .subscribeOn(worker.schedulers.io())
        }
    }
}
